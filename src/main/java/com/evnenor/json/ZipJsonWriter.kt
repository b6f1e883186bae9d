/*
 * Writes a JSON object as one entry of a zip archive and reports failures through a Result instead
 * of throwing.
 */
package com.evnenor.json

import com.evnenor.utility.zip.IZipWriter
import java.io.File
import java.io.IOException

/**
 * modify is passed through to IZipWriter.openPath when the archive is opened.
 */
class ZipJsonWriter(
    private val zipFile: File,
    private val modify: Boolean = true
) : IJsonWriter {

    @Throws(IOException::class)
    private fun writeToZip(json: IJson, pathName: String) {
        // A null archive from openPath becomes an IOException, which runCatching in write turns
        // into a failed Result; use closes the archive after the entry is written.
        IZipWriter.openPath(zipFile, modify)?.use { zip ->
            zip.writeEntry(pathName) { stream ->
                json.writeTo(stream)
            }
        } ?: throw IOException("failed to open zip")
    }

    override fun write(json: IJson, relativeFilePath: String): Result<Unit> =
        runCatching {
            writeToZip(json, relativeFilePath)
        }

}
