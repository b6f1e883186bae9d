/*
 * Declares voice chat control as a StateFlow of two flags, enabled and muted, both false by
 * default. It also declares commands to enable voice chat, set muted, mute one client, or mute
 * everyone except an optional list of client ids.
 */
package com.weltaren.whiteboard.sdk.api.voicechat

import kotlinx.coroutines.flow.StateFlow

/** Id of a collaboration client, as the session reports it. */
typealias ClientId = String

interface IVoiceChat {
    val store: StateFlow<State>

    data class State(
        val isEnabled: Boolean,
        val isMuted: Boolean,
    ) {
        companion object {
            val default = State(
                isEnabled = false,
                isMuted = false,
            )
        }
    }

    fun setVoiceChatEnabled(enabled: Boolean): Unit

    fun muteEveryoneElse(allowedClientIds: List<ClientId> = emptyList()): Unit

    fun setMuted(muted: Boolean): Unit

    fun mute(clientId: ClientId): Unit
}
