/*
 * Declares what the drawing-instrument views need from their view model: three observable
 * notification streams, five calls that insert an instrument for a toolbar and return an optional
 * tag, and setters for an instrument's angle and colour addressed by unique id and tag.
 */
package com.weltaren.animationscreen.drawinginstrument.viewmodel

import androidx.lifecycle.MutableLiveData
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationAngleInfo
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationCompassSettings
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationProtractorSettings
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Size

interface IDrawingInstrumentViewModel {
    /**
     * The streams are typed as MutableLiveData, so callers can post to them as well as observe
     * them.
     */
    fun getCompassSettingsEvent(): MutableLiveData<PostNotificationCompassSettings>
    fun getAngleInfoEvent(): MutableLiveData<PostNotificationAngleInfo>
    fun getProtractorSettingsEvent(): MutableLiveData<PostNotificationProtractorSettings>

    fun getAngleToolbarTag(toolbarId: Int, screenSize: Size): String?
    fun getColorToolbarTag(toolbarId: Int, screenSize: Size): String?
    fun getArcToolbarTag(toolbarId: Int, screenSize: Size): String?
    fun getCompassToolbarTag(toolbarId: Int, screenSize: Size): String?
    fun getProtractorToolbarTag(toolbarId: Int, screenSize: Size): String?

    fun setDrawingInstrumentAngle(uniqueId: String, angleTag: String, angle: Float): Boolean
    fun setDrawingInstrumentColor(uniqueId: String, colorTag: String, color: Color): Boolean
}
