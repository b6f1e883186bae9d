/*
 * A sealed base for Keyboard notifications, from which every subclass inherits the Keyboard
 * domain.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

sealed class KeyboardNotification<T : Any, V : Any>() : Notification<T, V>() {
    override val domain = Notifications.NotificationDomain.Keyboard
}
