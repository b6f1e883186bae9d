package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Notification fired when a user has started following.
 * @param value client id of the user that started following
 */
data class DidFollowNotification(
    override val value: ClientIdValue
) : FollowingNotification<Notifications.FollowingNotificationType, ClientIdValue>() {
    /**
     * Fixed to DidFollow, so all instances report the same following type.
     */
    override val type = Notifications.FollowingNotificationType.DidFollow
}
