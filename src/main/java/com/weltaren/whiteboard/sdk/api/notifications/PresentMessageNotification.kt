package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class PresentMessageNotification(
    override val value: PresentMessageValue
) :
    GenericNotification<
            Notifications.GenericNotificationType, // Notification type; used to downcast from abstract values
            PresentMessageValue> // Value, this must match the type used in the downcast above
() {
    /**
     * The declared type is the general enum, not the single entry, so it matches the generic
     * parameter used for downcasting.
     */
    override val type: Notifications.GenericNotificationType = Notifications.GenericNotificationType.PresentMessage
}
