/*
 * Hosts a shape puppet's shadow border, shape and border views, added in that order so the border
 * is drawn last. Each child is drawn through a canvas transform built from the puppet matrix:
 * border and shadow get scales equalized to the smaller magnitude, the shape keeps the puppet's
 * own scales. Layout sizes every child to the puppet size at the origin, except while
 * isSnapshotting is set.
 */
package com.evnenor.tools.shapetool.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.gui.views.observableView.ObservableViewGroup
import com.evnenor.utility.MatrixUtility

@SuppressLint("ViewConstructor")
class ShapePuppetMainViewGroup(
    context: Context?,
    val puppet: IShapePuppet,
    val border: BorderView?,
    val shapeView: ShapeView?,
    val shadowBorderView: ShapeShadowBorderView?
) : ObservableViewGroup(context!!) {

    init {
        shadowBorderView?.let {
            addView(it)
        }
        shapeView?.let {
            addView(it)
        }
        border?.let {
            addView(it)
        }
        setWillNotDraw(false)
        setStaticTransformationsEnabled(true)
        // With clipping off, stroke and shadow drawn past the child or group bounds stay visible.
        clipChildren = false
        clipToPadding = false
    }

    var isSnapshotting = false

    public fun setChildrenVisible(visible: Boolean) {
        // Only the shape and border are toggled; the shadow border keeps its visibility.
        shapeView?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        border?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        if (child == border || child == shadowBorderView) {
            // border views use the smaller absolute scale on both axes so the stroke keeps its proportions
            val matrix = puppet.matrix
            val t = MatrixUtility.GetMCTransformFromMatrix(matrix)
            val scaleX = Math.abs(t.mScaleX)
            val scaleY = Math.abs(t.mScaleY)
            val minScale = Math.min(scaleX, scaleY)
            // Keeps each sign and replaces the larger magnitude: scaleX 2 and scaleY -0.5 become
            // 0.5 and -0.5; equal magnitudes leave both unchanged.
            if (minScale == scaleX) {
                t.mScaleY = Math.signum(t.mScaleY) * minScale
            } else if (minScale == scaleY) {
                t.mScaleX = Math.signum(t.mScaleX) * minScale
            }
            val m = MatrixUtility.GetMatrixFromMCTransform(t)
            val tWithoutSkew = MatrixUtility.GetMCTransformFromMatrix(matrix)
            tWithoutSkew.mSkewX = 0.0f
            // postConcat applies the inverse of the skew-free puppet transform after the adjusted
            // matrix, so the canvas gets the adjusted transform followed by that inverse.
            m.postConcat(MatrixUtility.invert(MatrixUtility.GetMatrixFromMCTransform(tWithoutSkew)))

            canvas.save()
            canvas.concat(m.getMatrix())
            val ret = super.drawChild(canvas, child, drawingTime)
            canvas.restore()
            return ret
        } else {
            val m = puppet.matrix
            val t = MatrixUtility.GetMCTransformFromMatrix(m)
            t.mSkewX = 0.0f
            m.postConcat(MatrixUtility.invert(MatrixUtility.GetMatrixFromMCTransform(t)))

            canvas.save()
            canvas.concat(m.getMatrix())
            val ret = super.drawChild(canvas, child, drawingTime)
            canvas.restore()
            return ret
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Skipped while captureBitmap enlarges the group, so the children keep their puppet-sized
        // frames.
        if (isSnapshotting) {
            return
        }
        val width = puppet.size.mWidth
        val height = puppet.size.mHeight
        shapeView?.let { shapeView ->
            shapeView.layout(0, 0, width.toInt(), height.toInt())
            if (puppet.getShapeType() == ShapeType.Custom) {
                // Custom shapes reload their path from the puppet on every layout.
                shapeView.path = puppet.getShape()?.path?.path
            }
        }

        border?.let {
            border.layout(0, 0, width.toInt(), height.toInt())
        }
        shadowBorderView?.layout(0, 0, width.toInt(), height.toInt())
    }
}
