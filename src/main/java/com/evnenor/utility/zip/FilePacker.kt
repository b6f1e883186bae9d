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

    override fun toString(): String {
        return "$source to $target"
    }
}
