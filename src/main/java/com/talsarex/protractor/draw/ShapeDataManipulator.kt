package com.talsarex.protractor.draw

import android.view.MotionEvent

import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.protractor.draw.data.MathToolShapeObjectData
import com.talsarex.protractor.draw.interfaces.ICreateShapeData
import com.talsarex.protractor.draw.interfaces.IShapeDataManipulator
import com.talsarex.protractor.observer.IProtractorObserver
import com.talsarex.protractor.view.ProtractorToolbar
import com.talsarex.protractor.view.ProtractorView

/**
 * Handles ProtractorToolbar.MathToolDrawMode
 * Creates path info for new shape drawn on the protractor.
 */

class ShapeDataManipulator(deviceView : ProtractorView,
    multiFingerPointerManager: MultiFingerPointerManager) : IShapeDataManipulator, IProtractorObserver {

    val shapeDataByMode: LinkedHashMap<ProtractorToolbar.MathToolDrawMode, ICreateShapeData>
    var listener: ((MathToolShapeObjectData) -> Unit)? = null

    init {
        // One builder per draw mode, so each mode keeps its own gesture state between events.
        shapeDataByMode = linkedMapOf(ProtractorToolbar.MathToolDrawMode.DrawPieMode to CreateShapePieData(deviceView, multiFingerPointerManager),
            ProtractorToolbar.MathToolDrawMode.DrawArcMode to CreateShapeArcData(deviceView, multiFingerPointerManager),
            ProtractorToolbar.MathToolDrawMode.DrawLineMode to CreateShapeLineData(deviceView, multiFingerPointerManager))

        shapeDataByMode.forEach{
            // Reads the listener at the time of the call, so a listener set later still gets
            // shapes from every builder.
            it.value.setShapeDataListener{shapeData -> listener?.invoke(shapeData)}
        }
    }

    override fun updateProtractorType(type: ProtractorToolbar.ProtractorType) {
        for (it in shapeDataByMode.values) {
            it.setProtractorType(type)
        }
    }
    private var drawMode : ProtractorToolbar.MathToolDrawMode = ProtractorToolbar.MathToolDrawMode.DrawPieMode
    override fun setDrawMode(mode: ProtractorToolbar.MathToolDrawMode) {
        drawMode = mode
    }


    override fun manipulateShapeData(event: MotionEvent, color : Int, borderWidth : Float): Boolean {
        // Colour and border width are taken only when a finger goes down, so a change while
        // drawing leaves the current shape unchanged.
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            shapeDataByMode[drawMode]?.setFillColor(color)
            shapeDataByMode[drawMode]?.setBorderWidth(borderWidth)
        }

        // A mode with no builder does not handle the event.
        return shapeDataByMode[drawMode]?.onTouchEvent(event) ?: false
    }
}
