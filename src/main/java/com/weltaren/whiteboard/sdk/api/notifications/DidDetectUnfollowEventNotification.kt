/*
 * Wraps a payload holding a client id and a timeout as a following notification, with its type
 * fixed to DidDetectUnfollowEvent by the class itself.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class DidDetectUnfollowEventNotification(
    override val value: DidDetectUnfollowEventValue
) : FollowingNotification<Notifications.FollowingNotificationType, DidDetectUnfollowEventValue>() {
    override val type: Notifications.FollowingNotificationType = Notifications.FollowingNotificationType.DidDetectUnfollowEvent
}
