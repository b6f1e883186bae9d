/*
 * Keeps an ITextEditor.State flow in step with the native editor. It listens for text state-change
 * notifications and rebuilds the snapshot from the binding each time one arrives.
 */
package com.weltaren.whiteboard.sdk.source.text.editor

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.Notification
import com.weltaren.whiteboard.sdk.api.notifications.TextNotification
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.TextEditor as TextEditorBinding

import kotlinx.coroutines.flow.MutableStateFlow

internal class TextStateReducer(
    private val store: MutableStateFlow<ITextEditor.State>,
    private val editor: TextEditorBinding
) {
    fun subscribe(notifications: INotifications) {
        // swigValue() turns the enum into the integer type code that the subscription expects.
        val textChangeNotification = Notifications.TextNotificationType.DidChangeState
        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Text,
            type = textChangeNotification.swigValue(),
            object : INotifications.NotificationListener {
                override fun invoke(notification: Notification<*, *>) {
                    // The notification's payload is not read; the full state is re-read from the
                    // editor, and non-text notifications are ignored.
                    when (notification) {
                        is TextNotification<*, *> -> {
                            // StateFlow skips emitting when the new value equals the current one.
                            store.value = editor.toState()
                        }
                        else -> {}
                    }
                }
            }
        )
    }
}
