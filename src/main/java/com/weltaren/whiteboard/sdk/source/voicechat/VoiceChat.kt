/*
 * Exposes a native voice chat manager as IVoiceChat, keeping a state flow in step with it and
 * driving the audio controller. The store starts from the manager's current state, the controller
 * is activated to match its enabled flag, and a reducer then updates both store and controller on
 * each enable or mute notification. Commands are forwarded straight to the manager.
 */
package com.weltaren.whiteboard.sdk.source.voicechat

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import com.weltaren.whiteboard.sdk.source.common.wrapStringList as toStringList
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.VoiceChatManager

import kotlinx.coroutines.flow.MutableStateFlow

internal class VoiceChat(
    voiceChatManagerBinding: VoiceChatManager,
    notifications: INotifications,
    audioController: AndroidVoiceChatAudioController
) : IVoiceChat, IDeletableComposite by DeletableComposite() {
    private val voiceChat by Property(voiceChatManagerBinding, this)
    private val audioController by Property(audioController, this)
    override val store: MutableStateFlow<IVoiceChat.State> = MutableStateFlow(voiceChat.toState())

    init {
        audioController.setActive(store.value.isEnabled)
        VoiceChatStateReducer(store, voiceChat) { audioController.setActive(it.isEnabled) }
            .subscribeToNotifications(notifications)
    }

    override fun setMuted(muted: Boolean) = voiceChat.setMuted(muted)

    override fun mute(clientId: String) = voiceChat.mute(clientId)

    override fun muteEveryoneElse(allowedClientIds: List<String>) {
        // The converted native list is deleted in finally so it is released even when the call
        // throws.
        val allowedClientIdsCSList = allowedClientIds.toStringList()
        try {
            voiceChat.muteEveryoneElse(allowedClientIdsCSList)
        } finally {
            allowedClientIdsCSList.delete()
        }
    }

    override fun setVoiceChatEnabled(enabled: Boolean) {
        voiceChat.isEnabled = enabled
    }
}
