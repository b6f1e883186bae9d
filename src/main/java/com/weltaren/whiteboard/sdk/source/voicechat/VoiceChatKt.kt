/*
 * Builds an IVoiceChat.State snapshot from the manager's current enabled and muted flags.
 */
@file:JvmName("VoiceChatKt")

package com.weltaren.whiteboard.sdk.source.voicechat

import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import com.weltaren.whiteboard.sdk.source.wrappers.VoiceChatManager

internal fun VoiceChatManager.toState() = IVoiceChat.State(
    isEnabled = getIsEnabled(),
    isMuted = isMuted()
)
