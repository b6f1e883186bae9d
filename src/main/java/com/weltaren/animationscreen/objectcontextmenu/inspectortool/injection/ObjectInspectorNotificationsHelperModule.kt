/*
 * Dagger module that supplies the inspector's notifications helper, wiring it to the notification
 * service and the whiteboard SDK.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection

import com.weltaren.animationscreen.objectcontextmenu.inspectortool.notifications.IObjectInspectorNotificationsHelper
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.notifications.ObjectInspectorNotificationsHelper
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import dagger.Module
import dagger.Provides

@Module
class ObjectInspectorNotificationsHelperModule {
	/**
	 * Carries no scope annotation, so Dagger calls this for every request and returns a fresh
	 * helper.
	 */
	@Provides
	fun provideObjectInspectorNotificationsHelper(
		notifications: INotifications,
		sdk: IWhiteboardSdk
	): IObjectInspectorNotificationsHelper = ObjectInspectorNotificationsHelper(
		notifications = notifications,
		sdk = sdk
	)

}
