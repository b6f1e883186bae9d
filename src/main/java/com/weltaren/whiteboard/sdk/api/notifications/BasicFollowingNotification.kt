/*
 * Following notification with a type and no payload.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class BasicFollowingNotification(
    override val type: Notifications.FollowingNotificationType,
    override val value: Unit = Unit
) : FollowingNotification<Notifications.FollowingNotificationType, Unit>()
