package com.evnenor.utility.zip

import com.weltaren.whiteboard.sdk.api.filesystem.IFileReader
import java.io.File

internal fun IFileReader?.fromFileReader(): NativeZipReader =
    this.fromFileDescriptor()

/**
 * Prefers the reader's file descriptor. When the reader is null or gives no descriptor, a
 * path-based reader is built instead.
 */
internal fun IFileReader?.fromFileDescriptor(): NativeZipReader {
    return this
        ?.openFileDescriptor()
        ?.toInt()
        ?.let { fd -> NativeZipReader(fd) }
        ?: NativeZipReader(File("")) // fallback over an empty path when no file descriptor is available
}
