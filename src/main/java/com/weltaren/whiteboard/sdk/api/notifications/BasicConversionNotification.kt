/*
 * Conversion notification with a type and no payload.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class BasicConversionNotification(
    override val type: Notifications.ConversionNotificationType,
    override val value: Unit = Unit
) : ConversionNotification<Notifications.ConversionNotificationType, Unit>()
