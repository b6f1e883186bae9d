package com.evnenor.collaboration

/**
 * Carries a connection failure; details is always the Rms406ErrorDetails type, not the wider
 * interface.
 */
class ConnectionError(
    val code : ConnectionErrorCode,

    val message : String,

    val details: Rms406ErrorDetails
)
