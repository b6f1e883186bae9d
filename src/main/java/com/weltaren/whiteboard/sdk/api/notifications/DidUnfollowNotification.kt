/*
 * Following notification whose type is fixed to DidUnfollow and whose payload is a ClientIdValue;
 * data-class equality compares only that payload.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class DidUnfollowNotification(override val value: ClientIdValue) :
    FollowingNotification<Notifications.FollowingNotificationType, ClientIdValue>() {
    override val type = Notifications.FollowingNotificationType.DidUnfollow
}
