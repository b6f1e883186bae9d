/*
 * Exposes an opened file's contents as a stream or descriptor, each nullable.
 */
package com.weltaren.whiteboard.sdk.api.filesystem

import java.io.InputStream

interface IFileReader {
    fun openStream(): InputStream?

    fun openFileDescriptor(): Int?
}
