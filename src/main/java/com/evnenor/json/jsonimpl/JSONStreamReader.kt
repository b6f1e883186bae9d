package com.evnenor.json.jsonimpl

import org.json.simple.JSONObject
import java.io.InputStream

/**
 * Reads JSON from an input stream.
 * Note: the input stream must remain open after reading
 */
internal class JSONStreamReader(
    private val stream: InputStream
) : IJSONReader {

    override fun read(): JSON? {
        // A top-level value that is not an object, such as an array, yields null like a parse
        // error.
        val json = runCatching { JSONStreamReaderImpl(stream).parse() }.getOrNull()
        return (json as? JSONObject)?.let(::JSON)
    }
}
