package com.evnenor.collaboration

/**
 * Carries a connection failure; details is always the Rms406ErrorDetails type, not the wider
 * interface. Each part may be missing: a session that fails without a cause reports none.
 */
class ConnectionError(
    val code : ConnectionErrorCode?,

    val message : String?,

    val details: Rms406ErrorDetails?
)
