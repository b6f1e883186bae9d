package com.evnenor.json.jsonimpl

import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.File
import java.io.FileInputStream

/**
 * Reads JSON from a plain file using the JSONStreamReader.
 */
internal class JSONFileReader(
    private val file: File
) : IJSONReader {
    /**
     * The stream is closed by use even when parsing fails; any exception becomes null.
     */
    override fun read(): JSON? = runCatching {
        SentryFileInputStream.Factory.create(FileInputStream(file), file).use { input ->
            JSONStreamReader(input).read()
        }
    }.getOrNull()
}
