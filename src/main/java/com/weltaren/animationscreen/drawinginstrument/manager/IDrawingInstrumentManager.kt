/*
 * Contract for placing drawing instruments and editing them afterwards. Each insert takes a
 * toolbar id and the screen size and returns an optional string. Angle and colour setters address
 * an instrument by unique id plus a tag and report success.
 */
package com.weltaren.animationscreen.drawinginstrument.manager

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Size

interface IDrawingInstrumentManager {
    fun insertCompass(toolbarId: Int, screenSize: Size): String?
    fun insertFullProtractor(toolbarId: Int, screenSize: Size): String?
    fun insertRuler(toolbarId: Int, screenSize: Size): String?
    fun insertHalfProtractor(toolbarId: Int, screenSize: Size): String?
    fun insertSetSquare(toolbarId: Int, screenSize: Size): String?
    fun applyMeasurementSystem()
    /**
     * The tag names which of the instrument's angles to change.
     */
    fun setDrawingInstrumentAngle(uniqueId: String, angleTag: String, angle: Float): Boolean
    fun setDrawingInstrumentColor(uniqueId: String, colorTag: String, color: Color?):Boolean

}
