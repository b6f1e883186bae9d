/*
 * Sends each touch event to the shape builder for the current draw mode and keeps the builders'
 * shared settings in step. As an observer it pushes circle-type changes to all builders and
 * records the current draw mode. On a down event it gives the current builder its colour and
 * border width before passing the event on. Shapes finished by any builder go to listener.
 */
package com.talsarex.protractor.draw

import android.view.MotionEvent

import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.protractor.draw.data.MathToolShapeObjectData
import com.talsarex.protractor.draw.interfaces.ICreateShapeData
import com.talsarex.protractor.draw.interfaces.IShapeDataManipulator
import com.talsarex.protractor.observer.IProtractorObserver
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode
import com.talsarex.protractor.view.ProtractorView

/**
 * Handles ShapeDrawMode
 * Creates path info for new shape drawn on the protractor.
 */

class ShapeDataManipulator(deviceView : ProtractorView,
    multiFingerPointerManager: MultiFingerPointerManager) : IShapeDataManipulator, IProtractorObserver {

    /**
     * One builder per mode is made once and reused, so each keeps its state across gestures and
     * mode switches.
     */
    val shapeDataByMode: LinkedHashMap<ShapeDrawMode, ICreateShapeData>
    var listener: ((MathToolShapeObjectData) -> Unit)? = null

    init {
        shapeDataByMode = linkedMapOf(ShapeDrawMode.DrawPieMode to CreateShapePieData(deviceView, multiFingerPointerManager),
            ShapeDrawMode.DrawArcMode to CreateShapeArcData(deviceView, multiFingerPointerManager),
            ShapeDrawMode.DrawLineMode to CreateShapeLineData(deviceView, multiFingerPointerManager))

        shapeDataByMode.forEach{
            // listener is read when a shape arrives, so it can be set after construction; null
            // shapes and a null listener are ignored.
            it.value.setShapeDataListener{shapeData -> shapeData?.let { shape -> listener?.invoke(shape) }}
        }
    }

    override fun onCircleTypeChanged(type: DrawCircleType) {
        for (it in shapeDataByMode.values) {
            it.setProtractorType(type)
        }
    }
    /**
     * Pie mode is used until onDrawModeChanged is called.
     */
    private var drawMode : ShapeDrawMode = ShapeDrawMode.DrawPieMode
    override fun onDrawModeChanged(mode: ShapeDrawMode) {
        drawMode = mode
    }


    override fun manipulateShapeData(event: MotionEvent, color : Int, borderWidth : Float): Boolean {
        // Colour and width are set only when a pointer goes down, so changes sent during a gesture
        // are not applied until the next down.
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            shapeDataByMode[drawMode]?.setFillColor(color)
            shapeDataByMode[drawMode]?.setBorderWidth(borderWidth)
        }

        // A mode without a builder consumes nothing and returns false.
        return shapeDataByMode[drawMode]?.onTouchEvent(event) ?: false
    }
}
