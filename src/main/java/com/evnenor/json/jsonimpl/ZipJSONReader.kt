package com.evnenor.json.jsonimpl

import com.evnenor.utility.zip.IZipReader
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import java.io.File

/**
 * Reads JSON from Zip file using ZipReader.
 */
internal class ZipJSONReader(
    private val zipReaderProvider: () -> IZipReader?,
    private val fileRelativePath: String
) : IJSONReader {

    /**
     * Creates a new ZipJSONReader using a [zipFile] and fileRelativePath in this zip file.
     */
    constructor(
        zipFile: IFile,
        fileRelativePath: String
    ) : this({ IZipReader.openFile(zipFile) }, fileRelativePath)

    /**
     * The provider opens a new reader on every call, so each read gets its own archive handle.
     */
    constructor(
        zipFile: File,
        fileRelativePath: String
    ) : this({ IZipReader.openPath(zipFile) }, fileRelativePath)

    private fun readJson(fileRelativePath: String): JSON? {
        var json: JSON? = null
        // A null reader or a missing entry leaves json null; use closes the archive after the
        // entry callback returns.
        zipReaderProvider()?.use { zip ->
            zip.readEntry(fileRelativePath) {
                json = JSONStreamReader(it).read()
            }
        }
        return json
    }

    /**
     * Exceptions from opening or reading are turned into null, as IJSONReader requires.
     */
    override fun read() = runCatching {
        /* Reads are serialized on this reader's lock */
        synchronized(this) {
            readJson(fileRelativePath)
        }
    }.getOrNull()
}
