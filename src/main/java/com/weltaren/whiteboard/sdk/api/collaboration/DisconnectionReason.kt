package com.weltaren.whiteboard.sdk.api.collaboration

import kotlin.jvm.JvmInline

@JvmInline
value class DisconnectionReason(val reason: String) {
    companion object {
        val SessionTimeout = DisconnectionReason("session_timeout_limit")
        val InactivityTimeout = DisconnectionReason("inactive_timeout")
        val GotNewerConnection = DisconnectionReason("got_newer_connection")
        val LostPermission = DisconnectionReason("lost_permission")
        val NeedsReconnect = DisconnectionReason("needs_reconnect_reason")
    }
}
