/*
 * Contract for routing editor notifications to inspector callbacks.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool.notifications

import kotlinx.coroutines.CoroutineScope

interface IObjectInspectorNotificationsHelper {
	/**
	 * The callbacks run for open-link, set-link and locked-object transform events, and the scope
	 * bounds how long listening lasts.
	 */
	fun init(
		scope: CoroutineScope,
		openLinkNotificationReceived: (link: String) -> Unit,
		setLinkNotificationReceived: () -> Unit,
		onLockedObjectTransformAttempted: (Any?) -> Unit,
	)
}
