package com.evnenor.projectstorage

import java.io.Closeable

/**
 * Closing releases whatever resources the implementation holds.
 */
interface IProjectZipExtractor : Closeable {
    companion object
}
