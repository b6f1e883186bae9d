/*
 * Declares one method that wires the editor's drawing-instrument notifications to three
 * caller-supplied callbacks, one each for angle changes, protractor settings and compass settings.
 */
package com.weltaren.animationscreen.drawinginstrument.notifications

import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationAngleInfo
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationCompassSettings
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationProtractorSettings
import kotlinx.coroutines.CoroutineScope

interface IDrawingInstrumentNotificationsHelper {
    /**
     * The scope bounds how long an implementation keeps watching for a loaded project.
     */
    fun init(
            scope: CoroutineScope,
            notificationAngleReceived: (PostNotificationAngleInfo) -> Unit,
            notificationProtractorSettingsReceived: (PostNotificationProtractorSettings) -> Unit,
            notificationCompassSettingsReceived: (PostNotificationCompassSettings) -> Unit
    )
}
