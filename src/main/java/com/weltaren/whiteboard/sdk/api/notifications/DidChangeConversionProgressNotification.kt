/*
 * Delivers a DidChangeProgressValue as the Conversion notification of type DidChangeProgress. The
 * class sets the type, and only the progress value is supplied.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Applicable Value for [Notifications.ConversionNotificationType.DidChangeProgress]
 * @property value [DidChangeProgressValue]
 */
data class DidChangeConversionProgressNotification(
    override val value: DidChangeProgressValue
) :
    ConversionNotification<Notifications.ConversionNotificationType, DidChangeProgressValue>() {
    /**
     * Declared in the body, so the generated equals, hashCode and toString see only value.
     */
    override val type: Notifications.ConversionNotificationType =
        Notifications.ConversionNotificationType.DidChangeProgress
}
