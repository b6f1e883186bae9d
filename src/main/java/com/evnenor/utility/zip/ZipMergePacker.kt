/*
 * Packs entries taken from an existing zip into another zip's writer. Each kept entry is streamed
 * under its original name, and any exception becomes a failed Result.
 */
package com.evnenor.utility.zip

import java.io.File
import java.util.zip.ZipFile

class ZipMergePacker : IFilePacker {

    @JvmField
    var file : File? = null

    private var filter: (String) -> Boolean = { true }

    constructor(file: File, filter: (String) -> Boolean) {
        this.file = file
        this.filter = filter
    }

    /** Copies every file entry of the zip whose name passes the filter. */
    override fun pack(writer: IZipWriter): Result<Unit> = runCatching {
        // use closes the source zip even when a write throws, before runCatching captures the
        // error.
        ZipFile(file!!).use { zip ->
            for (entry in zip.entries()) {
                // Directory entries are skipped because they carry no content to copy.
                if (!entry.isDirectory && filter(entry.name)) {
                    writer.writeEntry(entry.name) { out -> zip.getInputStream(entry).use { it.copyTo(out) } }
                }
            }
        }
    }

    override fun toString(): String {
        return file.toString()
    }
}
