/*
 * Parses a file as a JSON list through a Sentry-instrumented stream that is closed afterwards. It
 * returns null on any failure, such as a missing file or content that is not an array.
 */
package com.evnenor.json.jsonimpl

import com.evnenor.json.JsonList
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.File
import java.io.FileInputStream

/**
 * Reads JSON list from a plain file using the JSONStreamReader.
 */
internal class JSONListFileReader(
    private val file: File
) : IJSONListStreamReader {
    fun read(): JsonList<JSON>? = runCatching {
        SentryFileInputStream.Factory.create(FileInputStream(file), file).use { input ->
            JSONListStreamReader(input).read()
        }
    }.getOrNull()
}
