package com.evnenor.json.jsonimpl

import org.json.simple.JSONValue
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

internal class JSONStreamReaderImpl(
    private val stream: InputStream
) {
    /**
     * Matches the non-standard number tokens, which are replaced with 0 before the second parse.
     */
    private val nonNumberPattern = "-Infinity|Infinity|NaN".toRegex()
    private fun sanitize(string: String) = string.replace("\uFEFF", "").replace(nonNumberPattern, "0")

    @Throws(IOException::class)
    fun parse(): Any? {
        // Reads the whole stream into a buffer; the string uses the full count of bytes read.
        val bytes = stream.readBytes().let { it to it.size }
        val string = String(bytes.first, 0, bytes.second, charset = Charset.forName("UTF-8"))
        val json: Any? = runCatching { JSONValue.parse(string) }.getOrNull()
        // The sanitized string is parsed only when the first attempt throws or gives null.
        return json ?: JSONValue.parseWithException(sanitize(string))
    }
}
