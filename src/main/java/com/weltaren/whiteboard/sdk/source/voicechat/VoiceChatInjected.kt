/*
 * Forwards IVoiceChat calls to the voice chat of whatever project the holder currently has, so
 * callers need not track project changes. With no project, commands do nothing and the store falls
 * back to the default state.
 */
package com.weltaren.whiteboard.sdk.source.voicechat

import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder

internal class VoiceChatInjected(private val projectHolder: IProjectHolder) : IVoiceChat {
    override val store = ProjectHolderStoreInjected(
        IVoiceChat.State.default,
        projectHolder
    ) { getCurrentVoiceChat()?.store }

    override fun setMuted(muted: Boolean) = getCurrentVoiceChat()?.setMuted(muted) ?: Unit

    override fun mute(clientId: String) = getCurrentVoiceChat()?.mute(clientId) ?: Unit

    override fun muteEveryoneElse(allowedClientIds: List<String>) =
        getCurrentVoiceChat()?.muteEveryoneElse(allowedClientIds) ?: Unit

    override fun setVoiceChatEnabled(enabled: Boolean) =
        getCurrentVoiceChat()?.setVoiceChatEnabled(enabled) ?: Unit

    /**
     * Read anew on every call, so a replaced project is picked up.
     */
    private fun getCurrentVoiceChat(): IVoiceChat? = projectHolder.project?.voiceChat
}
