/*
 * Writes a string to a path through a Sentry-instrumented writer that is flushed and closed; IO
 * errors reach the caller.
 */
package com.evnenor.json.jsonimpl

import io.sentry.instrumentation.file.SentryFileWriter
import java.io.IOException

internal object JSONUtility {
    @JvmStatic
    @Throws(IOException::class)
    fun writeFile(jo: String, path: String) {
        SentryFileWriter(path).use { writer ->
            writer.write(jo)
            writer.flush()
        }
    }
}
