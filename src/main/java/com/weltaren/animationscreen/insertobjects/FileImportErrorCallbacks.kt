package com.weltaren.animationscreen.insertobjects

/**
 * Pair of no-argument callbacks, one per failure kind, so the caller can show a distinct message
 * for unsupported and corrupted files.
 */
data class FileImportErrorCallbacks(
    /**
     * Function to be called if file is not supported.
     *
     * @property onFileNotSupported Callback for file, which is not supported.
     * @property onFileCorrupted Callback for file, which is corrupted.
     */
    val onFileNotSupported: () -> Unit,
    /**
     * Function to be called if file is corrupted.
     *
     * @property onFileCorrupted Callback for file, which is corrupted.
     */
    val onFileCorrupted: () -> Unit,
)
