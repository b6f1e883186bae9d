/*
 * Platform-specific notification carrying a ViewValue with type fixed to ShowCustomView;
 * data-class equality compares only the value.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class ShowCustomViewNotification(override val value: ViewValue) : PlatformSpecificNotification<PlatformSpecificNotificationType, ViewValue>() {
    override val type: PlatformSpecificNotificationType = PlatformSpecificNotificationType.ShowCustomView
}
