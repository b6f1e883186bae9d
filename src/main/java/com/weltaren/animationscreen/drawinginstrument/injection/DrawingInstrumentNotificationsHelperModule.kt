/*
 * Builds the notifications helper for drawing instruments from the SDK and its notifications
 * service, and hands it back typed as its interface.
 */
package com.weltaren.animationscreen.drawinginstrument.injection

import com.weltaren.animationscreen.drawinginstrument.notifications.DrawingInstrumentNotificationsHelper
import com.weltaren.animationscreen.drawinginstrument.notifications.IDrawingInstrumentNotificationsHelper
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import dagger.Module

@Module
class DrawingInstrumentNotificationsHelperModule {
    /**
     * The parameters arrive as notifications then sdk, but the constructor takes sdk first, so the
     * order is swapped here on purpose.
     */
    fun createDrawingInstrumentNotificationsHelper(
        notifications: INotifications, sdk: IWhiteboardSdk
    ): IDrawingInstrumentNotificationsHelper {
        return DrawingInstrumentNotificationsHelper(sdk, notifications)
    }
}
