/*
 * Adapts an IFileReader to IZipReader by forwarding every call to a delegate, which by default
 * fromFileReader builds from the reader's file descriptor.
 */
package com.evnenor.utility.zip

import com.weltaren.whiteboard.sdk.api.filesystem.IFileReader
import java.io.InputStream

/**
 * The default delegate is built at construction, and close closes only that delegate, not
 * itemReader.
 */
internal class FileItemZipReader(private val itemReader: IFileReader?, private val delegate: IZipReader = itemReader.fromFileReader(),)
    : IZipReader {

    override fun openEntry(pathName: String): InputStream {
        return delegate.openEntry(pathName)
    }

    override fun readEntry(pathName: String, reader: (InputStream) -> Unit) {
        delegate.readEntry(pathName, reader)
    }

    override fun isOpen() : Boolean {
        return delegate.isOpen()
    }

    override fun close() {
        delegate.close()
    }
}
