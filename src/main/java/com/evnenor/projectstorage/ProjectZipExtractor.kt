package com.evnenor.projectstorage

import kotlin.jvm.JvmStatic

internal class ProjectZipExtractor() : IProjectZipExtractor {

    companion object {
        init {
            // Loads the native library once, when the companion is first used, before
            // destroyNative can be called.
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

    override fun close() {
        // Hands the stored native handle to destroyNative; close never resets nativePtr to 0.
        destroy(nativePtr)
    }
}
