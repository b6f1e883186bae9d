/*
 * Lists the platform-specific notification kinds, each paired with a fixed integer value.
 */
package com.weltaren.whiteboard.sdk.api.notifications

enum class PlatformSpecificNotificationType(val value: Int) {
    PresentWebPage (0),
    ShowCustomView (1),
    HideCustomView (2)
}
