package com.evnenor.projectstorage

import java.io.Closeable

interface IProjectZipPacker : Closeable {
    /**
     * Empty companion object that other code can extend.
     */
    companion object
}
