package com.evnenor.json

/**
 * Receives diagnostic messages such as missing required keys.
 */
interface IJsonAssertConsumer {
    fun report(message: String)
}
