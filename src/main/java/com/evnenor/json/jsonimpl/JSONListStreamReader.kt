package com.evnenor.json.jsonimpl

import com.evnenor.json.JsonList
import org.json.simple.JSONArray
import java.io.InputStream

/**
 * Reads JSON list from an input stream.
 * Note: the input stream must remain open after reading
 */
internal class JSONListStreamReader(
    private val stream: InputStream
) : IJSONListStreamReader {
    fun read(): JsonList<JSON>?  {
        // A parse failure and a top-level value that is not an array both produce null.
        val json = runCatching { JSONStreamReaderImpl(stream).parse() }.getOrNull()
        return (json as? JSONArray)?.let(::JSONList)
    }
}
