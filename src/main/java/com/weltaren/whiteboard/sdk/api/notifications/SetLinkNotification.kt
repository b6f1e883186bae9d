/*
 * Editor notification that carries a SetLinkValue under the fixed SetLink type; data-class
 * equality compares only the payload.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class SetLinkNotification(override val value: SetLinkValue) :
    EditorNotification<Notifications.EditorNotificationType, SetLinkValue>() {
    override val type: Notifications.EditorNotificationType = Notifications.EditorNotificationType.SetLink
}
