/*
 * Exposes one entry of a zip as an InputStream and owns the zip reader it came from. Reads go to
 * the entry stream. When no reader or stream exists, reads report end of stream (-1) and available
 * reports zero. close shuts the entry stream first and then the reader.
 */
package com.evnenor.utility.zip

import java.io.File
import java.io.IOException
import java.io.InputStream

class ZipSingleEntryInputStream : InputStream {

    private val zipReader: IZipReader?
    private var entryStream: InputStream?

    constructor(zipFile: File, entryPathName: String) : this(IZipReader.openPath(zipFile), entryPathName)

    constructor(zipReader: IZipReader?, entryPathName: String) {
        this.zipReader = zipReader
        // With a null reader, as openPath returns when the zip fails to open, the entry stream
        // stays null.
        entryStream = zipReader?.openEntry(entryPathName)
    }

    override fun read(buffer: ByteArray, off: Int, len: Int): Int {
        val stream = entryStream
        return stream?.read(buffer, off, len) ?: -1
    }

    @Throws(IOException::class)
    override fun available(): Int {
        val stream = entryStream
        return stream?.available() ?: 0
    }

    @Throws(IOException::class)
    override fun close() {
        super.close()

        val stream = entryStream
        stream?.close()
        // Clearing the field makes later reads return -1 instead of reaching a closed stream.
        entryStream = null

        val reader = zipReader
        reader?.close()
    }

    override fun read(): Int {
        val stream = entryStream
        return stream?.read() ?: -1
    }
}
