package com.evnenor.utility.zip

import java.io.File

/**
 * Pairs a source string with the target file it is packed to.
 */
class FilePacker : IFilePacker {

    @JvmField
    var target : File? = null

    @JvmField
    var source : String? = null

    constructor(file: File, relativePath: String) {
        target = file
        source = relativePath
    }

    /**
     * Writes the file as one entry named by the source path; a folder (the project's file lists
     * name folders too, e.g. Assets/Images) has no content of its own and writes nothing.
     */
    override fun pack(writer: IZipWriter): Result<Unit> = runCatching {
        val file = target!!
        if (file.isDirectory) return@runCatching
        writer.writeEntry(source!!) { out -> file.inputStream().use { it.copyTo(out) } }
    }

    override fun toString(): String {
        return "$source to $target"
    }
}
