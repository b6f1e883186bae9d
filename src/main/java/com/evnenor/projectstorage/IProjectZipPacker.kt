package com.evnenor.projectstorage

import java.io.Closeable
import java.io.File

interface IProjectZipPacker : Closeable {
    /** Packs the files, each under its name; cancel is asked between files. */
    fun packFiles(files: Map<String, File>, cancel: () -> Boolean): Result<Unit>

    /**
     * Empty companion object that other code can extend.
     */
    companion object
}
