package com.evnenor.json

/**
 * Receives diagnostic messages such as missing required keys.
 */
interface IJsonAssertConsumer {
    fun report(message: String)

    /**
     * The messages reported so far, or null when there were none.
     */
    fun get(): ArrayList<String>?
}
