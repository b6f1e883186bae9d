package com.evnenor.utility.files

import java.io.File

/**
 * Merges one directory into another: every file under src is copied to the same relative path
 * under dst, replacing a file already there; files of dst that src does not have are kept.
 */
class DirectoryMerger {
    fun merge(src: File, dst: File): Boolean =
        src.walkTopDown().filter { it.isFile }.fold(true) { merged, file ->
            runCatching { file.copyTo(dst.resolve(file.relativeTo(src)), overwrite = true) }.isSuccess && merged
        }
}
