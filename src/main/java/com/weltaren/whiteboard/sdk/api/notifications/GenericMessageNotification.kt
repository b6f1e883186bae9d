/*
 * Generic notification whose type is fixed to GenericMessage, carrying a MessageValue; data-class
 * equality compares only that payload, not the type.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class GenericMessageNotification(override val value: MessageValue) :
    GenericNotification<Notifications.GenericNotificationType, MessageValue>() {
    override val type = Notifications.GenericNotificationType.GenericMessage
}
