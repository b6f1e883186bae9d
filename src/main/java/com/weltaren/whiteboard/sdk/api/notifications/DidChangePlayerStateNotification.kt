/*
 * Carries a UniqueIdValue as a multimedia notification whose type is always DidChangePlayerState,
 * because the type is set in the body rather than passed in.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class DidChangePlayerStateNotification(
    override val value: UniqueIdValue
) : MultimediaNotification<Notifications.MultimediaNotificationType, UniqueIdValue>() {
    override val type = Notifications.MultimediaNotificationType.DidChangePlayerState
}
