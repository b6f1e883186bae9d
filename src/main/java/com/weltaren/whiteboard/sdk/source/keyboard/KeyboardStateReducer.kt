/*
 * Keeps a StateFlow of keyboard state in step with the native keyboard manager. After
 * subscribeToKeyboardChanges is called, each keyboard DidChange notification replaces the flow's
 * value with a fresh snapshot from keyboardManager.toState().
 */
package com.weltaren.whiteboard.sdk.source.keyboard

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.KeyboardNotification
import com.weltaren.whiteboard.sdk.source.wrappers.KeyboardManager
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import kotlinx.coroutines.flow.MutableStateFlow

internal class KeyboardStateReducer(
    private val stateFlow: MutableStateFlow<KeyboardState>,
    private val keyboardManager: KeyboardManager
) {
    fun subscribeToKeyboardChanges(notifications: INotifications) {
        // The domain and the DidChange swigValue select which native events reach this callback.
        // The is-check then drops any payload that is not a KeyboardNotification.
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Keyboard,
            Notifications.KeyboardNotificationType.DidChange.swigValue(),
        ) { notification ->
            if (notification is KeyboardNotification<*, *>) {
                // The whole state is rebuilt rather than patched. MutableStateFlow emits nothing
                // when the new value equals the current one.
                stateFlow.value = keyboardManager.toState()
            }
        }
    }
}
