package com.evnenor.utility.zip

import java.io.File

/**
 * Packing job that names a single zip file.
 */
class ZipMergePacker : IFilePacker {

    @JvmField
    var file : File? = null

    override fun toString(): String {
        return file.toString()
    }
}
