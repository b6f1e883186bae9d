/*
 * Typed wrapper around a disconnection reason string, with constants for the known reasons.
 */
package com.weltaren.whiteboard.sdk.api.collaboration

import kotlin.jvm.JvmInline

/**
 * Equality compares the wrapped string, so any reason built with the same text equals its
 * constant.
 */
@JvmInline
value class DisconnectionReason(val reason: String) {
    companion object {
        val sessionTimeout = DisconnectionReason("session_timeout_limit")
        val inactivityTimeout = DisconnectionReason("inactive_timeout")
        val gotNewerConnection = DisconnectionReason("got_newer_connection")
        val lostPermission = DisconnectionReason("lost_permission")
        val needsReconnect = DisconnectionReason("needs_reconnect_reason")
    }
}
