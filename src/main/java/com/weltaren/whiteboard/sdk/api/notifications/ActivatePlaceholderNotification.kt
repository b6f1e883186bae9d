/*
 * Editor notification whose payload says which placeholder to activate.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class ActivatePlaceholderNotification(
    override val value: ActivatePlaceholderValue
) : EditorNotification<Notifications.EditorNotificationType, ActivatePlaceholderValue>() {
    /**
     * The type is fixed here, so a caller builds one from the value alone, and two instances are
     * equal exactly when their values are.
     */
    override val type: Notifications.EditorNotificationType =
        Notifications.EditorNotificationType.ActivatePlaceholder
}
