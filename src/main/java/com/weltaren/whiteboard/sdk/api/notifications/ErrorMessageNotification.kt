/*
 * Generic notification whose type is fixed to ErrorMessage; it has the same MessageValue payload
 * type as GenericMessageNotification and differs only in its type.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class ErrorMessageNotification(override val value: MessageValue) :
    GenericNotification<Notifications.GenericNotificationType, MessageValue>() {
    override val type = Notifications.GenericNotificationType.ErrorMessage
}
