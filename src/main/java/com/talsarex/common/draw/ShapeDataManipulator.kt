/*
 * Routes touch input to the shape creator registered for the current draw mode and passes
 * protractor and compass events on to the creators. init sets every creator's callback to forward
 * non-null shapes to listener, which is read at each call, so setListener may come after
 * construction. Mode changes only switch which creator receives touches, while circle type,
 * show-circle and style settings go to every creator.
 */
package com.talsarex.common.draw

import android.view.MotionEvent
import com.talsarex.common.draw.data.MathToolShapeObjectData
import com.talsarex.common.draw.interfaces.ICreateShapeData
import com.talsarex.common.draw.interfaces.IShapeDataManipulator
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode
import com.talsarex.compass.interfaces.CompassButtonType
import com.talsarex.compass.observer.ICompassObserver
import com.talsarex.protractor.observer.IProtractorObserver

class ShapeDataManipulator(
    private val shapeDataMap: LinkedHashMap<ShapeDrawMode, ICreateShapeData>
) : IShapeDataManipulator, IProtractorObserver, ICompassObserver {

    internal var listener: ((MathToolShapeObjectData) -> Unit)? = null
    private var drawMode: ShapeDrawMode = ShapeDrawMode.DrawArcMode

    init {
        shapeDataMap.values.forEach { shapeData ->
            shapeData.setCallback { shape: MathToolShapeObjectData? ->
                shape?.let { listener?.invoke(it) }
            }
        }
    }

    fun handleTouchEvent(event: MotionEvent): Boolean {
        // Returns false when no creator is registered for the current mode.
        return shapeDataMap[drawMode]?.handleTouch(event) ?: false
    }

    override fun onCircleTypeChanged(drawMode: DrawCircleType) {
        shapeDataMap.values.forEach { it.circleType = drawMode }
    }

    override fun onDrawModeChanged(drawMode: ShapeDrawMode) {
        this.drawMode = drawMode
    }

    /**
     * Only the center-mark, arc and pie buttons act, and every other button is ignored.
     */
    override fun onButtonStateChanged(button: CompassButtonType, isSelected: Boolean) {
        when (button) {
            CompassButtonType.MARK_CENTER_BUTTON -> shapeDataMap.values.forEach { it.setShowCircle(isSelected) }
            CompassButtonType.ARC_SHAPE_BUTTON -> onDrawModeChanged(ShapeDrawMode.DrawArcMode)
            CompassButtonType.PIE_SHAPE_BUTTON -> onDrawModeChanged(ShapeDrawMode.DrawPieMode)
            else -> {}
        }
    }

    fun updateStyle(value: Float, drawMode: Int) {
        shapeDataMap.values.forEach {
            it.setDrawMode(drawMode)
            it.setRadius(value)
        }
    }

    fun setListener(listener: (MathToolShapeObjectData) -> Unit) {
        this.listener = listener
    }
}
