package com.evnenor.json.jsonimpl

/**
 * Callers may treat null as any failure: a missing source, a read error or a parse error.
 */
internal interface IJSONReader {

    /**
     * Reads the JSON from a provided source.
     *
     * The implementation of this interface must ensure the resource it was created from is closed after calling read()
     * method. The read() method must not throw - in case it does, the resulting value must be null.
     */
    fun read(): JSON?
}
