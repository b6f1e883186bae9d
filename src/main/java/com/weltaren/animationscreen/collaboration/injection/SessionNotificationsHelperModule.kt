/*
 * Builds a SessionNotificationsHelper from the whiteboard SDK and the notifications service and
 * returns it as ISessionNotificationsHelper. The arguments are reordered to match the constructor,
 * which takes the SDK first.
 */
package com.weltaren.animationscreen.collaboration.injection

import com.weltaren.animationscreen.collaboration.notifications.ISessionNotificationsHelper
import com.weltaren.animationscreen.collaboration.notifications.SessionNotificationsHelper
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import dagger.Module

@Module
class SessionNotificationsHelperModule {
    fun createSessionNotificationsHelper(
        notifications: INotifications,
        sdk: IWhiteboardSdk
    ): ISessionNotificationsHelper {
        return SessionNotificationsHelper(sdk, notifications)
    }
}
