/*
 * Editor notification that carries a SelectBackgroundValue and always reports the SelectBackground
 * type, so receivers can dispatch on the type alone.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class SelectBackgroundNotification(override val value: SelectBackgroundValue) :
    EditorNotification<Notifications.EditorNotificationType, SelectBackgroundValue>() {
    override val type: Notifications.EditorNotificationType = Notifications.EditorNotificationType.SelectBackground
}
