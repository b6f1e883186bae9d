/*
 * Keeps the voice chat state flow in step with the native manager by subscribing to its enable and
 * mute change notifications. Each handler re-reads the changed flag, copies it into the store and
 * passes the new state to the callback.
 */
package com.weltaren.whiteboard.sdk.source.voicechat

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.VoiceChatNotification
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.VoiceChatManager

import kotlinx.coroutines.flow.MutableStateFlow

internal class VoiceChatStateReducer(
    private val store: MutableStateFlow<IVoiceChat.State>,
    private val voiceChat: VoiceChatManager,
    private val onStateChanged: (IVoiceChat.State) -> Unit
) {

    fun subscribeToNotifications(notifications: INotifications) {
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.VoiceChat,
            Notifications.VoiceChatNotificationType.DidChangeIsEnabled.swigValue()
        ) { notification ->
            if (notification is VoiceChatNotification<*, *>) {
                // Only the changed field is replaced while the other keeps its stored value, and
                // the flag is read from the manager rather than from the notification.
                store.value = store.value.copy(isEnabled = voiceChat.isEnabled)
                onStateChanged(store.value)
            }
        }

        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.VoiceChat,
            Notifications.VoiceChatNotificationType.DidChangeIsMuted.swigValue()
        ) { notification ->
            if (notification is VoiceChatNotification<*, *>) {
                store.value = store.value.copy(isMuted = voiceChat.isMuted)
                onStateChanged(store.value)
            }
        }
    }
}
