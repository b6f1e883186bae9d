/*
 * Wraps a WebPageValue payload in a notification whose type is always PresentWebPage.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class PresentWebPageNotification(override val value: WebPageValue) :
    PlatformSpecificNotification<PlatformSpecificNotificationType, WebPageValue>() {
    override val type: PlatformSpecificNotificationType = PlatformSpecificNotificationType.PresentWebPage
}
