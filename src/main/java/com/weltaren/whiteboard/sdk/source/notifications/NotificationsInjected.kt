/*
 * Forwards notification posts and subscriptions to the notifications of the holder's current
 * project, looked up again on each call.
 */
package com.weltaren.whiteboard.sdk.source.notifications

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.PlatformSpecificNotification
import com.weltaren.whiteboard.sdk.api.notifications.PlatformSpecificNotificationType
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder

class NotificationsInjected(
	private val projectHolder: IProjectHolder,
) : INotifications {

	private fun impl(): INotifications? = projectHolder.project?.notifications

	override fun post(n: PlatformSpecificNotification<out PlatformSpecificNotificationType, *>) {
		impl()?.post(n)
	}

	override fun subscribeUnsafe(
		domain: nnotifications,
		type: Int,
		l: INotifications.NotificationListener,
	) {
		// With no project the subscription is silently dropped, and nothing here replays it when a
		// project appears later.
		impl()?.subscribeUnsafe(domain, type, l)
	}
}
