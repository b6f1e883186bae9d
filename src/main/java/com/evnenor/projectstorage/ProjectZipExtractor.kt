/*
 * Backs the extractor interface with the native projectstorage library, which is loaded when the
 * companion object is initialised. Each instance keeps a native handle in nativePtr, starting at
 * 0. The external methods run in native code, and close() passes the handle to destroyNative.
 */
package com.evnenor.projectstorage

import java.io.File
import kotlin.jvm.JvmStatic

internal class ProjectZipExtractor() : IProjectZipExtractor {

    companion object {
        init {
            System.loadLibrary("projectstorage")
        }

        private fun destroy(ptr: Long) {
            destroyNative(ptr)
        }

        @JvmStatic
        private external fun destroyNative(ptr: Long);
    }

    // -------------------------------------------------------------------------------------------
    // Fields

    private var nativePtr: Long = 0

    // -------------------------------------------------------------------------------------------
    // Public methods

    // The native projectstorage library does the extraction for this handle.
    external override fun getUncompressedSize(): Long
    external override fun extractProjectJson(targetDir: File)
    external override fun extractSlidesJson(targetDir: File)
    external override fun extractPuppetsJson(targetDir: File)
    external override fun extractMetadataJson(targetDir: File)
    /**
     * Only this extract method returns a Result, so callers can tell whether extracting the named
     * folder failed.
     */
    external override fun extractFolder(targetDir: File, folderPathName: String): Result<Unit>

    override fun close() {
        destroy(nativePtr)
    }
}
