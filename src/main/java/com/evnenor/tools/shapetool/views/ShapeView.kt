/*
 * Shows one CustomShapeDrawable as an ObservableView, keeping its path, colour and bounds in step
 * with the view. The path is read and written through the drawable's shape cast to IShape, and
 * each setter invalidates the view so the change is redrawn. drawable is lateinit, so it must be
 * assigned before any property access, layout or draw, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.evnenor.tools.shapetool.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import androidx.annotation.ColorInt
import com.evnenor.gui.views.observableView.ObservableView
import com.evnenor.tools.shapetool.interfaces.IShape
import com.evnenor.tools.shapetool.shapes.CustomShapeDrawable

/**
 * Only a Context constructor exists, so the view is built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ShapeView(context: Context) : ObservableView(context) {

    // -------------------------------------------------------------------------------------------
    // Properties
    // -------------------------------------------------------------------------------------------
    var path: Path?
        get() = (drawable.shape as IShape).getPath()
        set(path) {
            (drawable.shape as IShape).setPath(path)
            invalidate()
        }

    // Drawable with properties
    internal lateinit var drawable: CustomShapeDrawable

    // -------------------------------------------------------------------------------------------
    // Drawing
    // -------------------------------------------------------------------------------------------
    override fun draw2(canvas: Canvas) {
        drawable.draw(canvas)
    }

    /**
     * Keeps the drawable's bounds equal to the view's size in its own coordinates, so the shape is
     * drawn over exactly the area the view occupies.
     */
    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)
        // For example, layout(100, 50, 300, 150) gives the drawable bounds 0, 0, 200, 100.
        drawable.setBounds(0, 0, r - l, b - t)
    }

    override fun onDraw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    // -------------------------------------------------------------------------------------------
    // Updaters
    // -------------------------------------------------------------------------------------------
    fun setColor(@ColorInt color: Int) {
        drawable.kind = color
        drawable.paint.color = color
        invalidate()
    }
}
