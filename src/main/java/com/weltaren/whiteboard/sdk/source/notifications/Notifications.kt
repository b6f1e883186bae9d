/*
 * Routes notifications to listeners keyed by domain and then by type. They come from the wrapped
 * notifications object and from platform posts. The constructor subscribes to the wrapped stream
 * through a weak reference, so the subscription alone does not keep this object alive. Incoming
 * notifications are shaped into NotificationShape, converted, and dispatched. Listener sets live
 * until delete clears them.
 */
package com.weltaren.whiteboard.sdk.source.notifications

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.PlatformSpecificNotification
import com.weltaren.whiteboard.sdk.api.notifications.PlatformSpecificNotificationType
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.Notification
import com.weltaren.whiteboard.sdk.source.wrappers.NotificationCallback
import java.lang.ref.WeakReference
import java.util.Objects

class Notifications(
	notifications: com.weltaren.whiteboard.sdk.source.wrappers.Notifications,
	private val superDeletable: IDeletableComposite = DeletableComposite(),
) : INotifications, IDeletableComposite by superDeletable {

	private val impl by Property(notifications, this)
	/**
	 * A nested map from domain to type to a listener set; adding the same listener twice keeps one
	 * entry.
	 */
	private val listeners = mutableMapOf<nnotifications, MutableMap<Int, MutableSet<INotifications.NotificationListener>>>()

	init {
		val selfRef = WeakReference(this)
		impl.subscribe(NotificationCallback { n ->
			onNotification(selfRef, n)
		})
	}

	override fun delete() {
		// Clears listeners before deleting the composite, so later dispatches reach no one.
		listeners.clear()
		superDeletable.delete()
	}

	override fun subscribeUnsafe(
		domain: nnotifications,
		type: Int,
		l: INotifications.NotificationListener,
	) {
		listeners.getOrPut(domain) { mutableMapOf() }.getOrPut(type) { mutableSetOf() }.add(l)
	}

	override fun post(n: PlatformSpecificNotification<out PlatformSpecificNotificationType, *>) {
		dispatch(n.domain, n.type.value, n)
	}

	private fun dispatch(
		domain: nnotifications,
		type: Int,
		n: com.weltaren.whiteboard.sdk.api.notifications.Notification<*, *>,
	) {
		// An unknown domain or type dispatches nothing.
		listeners[domain]?.get(type)?.forEach { it.invoke(n) }
	}

	companion object {
		private fun onNotification(
			selfRef: WeakReference<Notifications>,
			notification: Notification,
		) {
			// Drops the notification if this object has been collected or if the mapping returns
			// null; a null domain throws from requireNonNull.
			var self = selfRef.get()
			if (self != null) {
				val nshape = NotificationShape(
					domain = Objects.requireNonNull(notification.domain),
					type = notification.type,
					jsonData = notification.value,
				)
				val mappedNotification = nshape.toNotification()
				if (mappedNotification != null) {
					self.dispatch(notification.domain!!, notification.type, mappedNotification)
				}
			}
		}
	}
}
