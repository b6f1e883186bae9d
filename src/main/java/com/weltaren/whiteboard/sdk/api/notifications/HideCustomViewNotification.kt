/*
 * A platform-specific notification whose type is always HideCustomView and whose payload is a
 * ViewValue.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class HideCustomViewNotification(
    override val value: ViewValue
) : PlatformSpecificNotification<PlatformSpecificNotificationType, ViewValue>() {
    override val type = PlatformSpecificNotificationType.HideCustomView
}
