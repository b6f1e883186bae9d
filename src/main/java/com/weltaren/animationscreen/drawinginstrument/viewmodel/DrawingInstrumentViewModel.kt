/*
 * Bridges the drawing-instrument views and the instrument manager. The constructor wires a
 * notifications helper to three LiveEvent streams. When the helper reports angle info, protractor
 * settings or compass settings, the matching callback posts it to its stream, and views read those
 * streams through the getters. Toolbar-tag calls and the angle and colour setters pass their
 * arguments straight through and return the manager's result, so the view model keeps no state
 * beyond the three streams.
 */
package com.weltaren.animationscreen.drawinginstrument.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationAngleInfo
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationCompassSettings
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationProtractorSettings
import com.weltaren.animationscreen.drawinginstrument.manager.IDrawingInstrumentManager
import com.weltaren.animationscreen.drawinginstrument.notifications.IDrawingInstrumentNotificationsHelper
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Size

class DrawingInstrumentViewModel(
    private val drawingInstrumentManager: IDrawingInstrumentManager,
    drawingInstrumentNotificationsHelper: IDrawingInstrumentNotificationsHelper
) : ViewModel(), IDrawingInstrumentViewModel {

    /**
     * Each stream is private but exposed through a getter typed as MutableLiveData in the
     * interface, so any holder of the interface can also post to it.
     */
    private val angleInfoEvent = LiveEvent<PostNotificationAngleInfo>()
    override fun getAngleInfoEvent() = angleInfoEvent
    private val protractorSettingsEvent = LiveEvent<PostNotificationProtractorSettings>()
    override fun getProtractorSettingsEvent() = protractorSettingsEvent
    private val compassSettingsEvent = LiveEvent<PostNotificationCompassSettings>()
    override fun getCompassSettingsEvent() = compassSettingsEvent

    /**
     * The helper is not kept as a property and is used only here. Coroutines started in
     * viewModelScope end when this view model is cleared, and postValue lets the helper call these
     * callbacks from a background thread.
     */
    init {
        with(drawingInstrumentNotificationsHelper) {
            init(
                viewModelScope,
                { angleInfo -> angleInfoEvent.postValue(angleInfo) },
                { protractorSettings -> protractorSettingsEvent.postValue(protractorSettings) },
                { compassSettings -> compassSettingsEvent.postValue(compassSettings) }
            )
        }
    }

    /**
     * Each of the five toolbar-tag methods hands toolbarId and screenSize straight to one insert
     * call on the manager and returns that call's tag, which may be null.
     */
    override fun getAngleToolbarTag(
        toolbarId: Int,
        screenSize: Size
    ): String? =
        drawingInstrumentManager.insertCompass(toolbarId, screenSize)

    override fun getColorToolbarTag(
        toolbarId: Int,
        screenSize: Size
    ): String? =
        drawingInstrumentManager.insertFullProtractor(toolbarId, screenSize)

    override fun getArcToolbarTag(
        toolbarId: Int,
        screenSize: Size
    ): String? =
        drawingInstrumentManager.insertRuler(toolbarId, screenSize)

    override fun getCompassToolbarTag(
        toolbarId: Int,
        screenSize: Size
    ): String? =
        drawingInstrumentManager.insertHalfProtractor(toolbarId, screenSize)

    override fun getProtractorToolbarTag(
        toolbarId: Int,
        screenSize: Size
    ): String? =
        drawingInstrumentManager.insertSetSquare(toolbarId, screenSize)

    override fun setDrawingInstrumentAngle(
        uniqueId: String,
        angleTag: String,
        angle: Float
    ): Boolean =
        drawingInstrumentManager.setDrawingInstrumentAngle(uniqueId, angleTag, angle)

    override fun setDrawingInstrumentColor(
        uniqueId: String,
        colorTag: String,
        color: Color
    ): Boolean =
        drawingInstrumentManager.setDrawingInstrumentColor(uniqueId, colorTag, color)
}
