/*
 * Draws a stroke-only border along the path of a ShapeView, reshaped by the scale and skew of a
 * shape puppet's matrix. Both draw2 and onDraw draw it, and only while the stroke width is
 * nonzero; the setters change color, width and a rounded join on the one shared paint.
 * onViewAttached clears the puppet and is also registered through ViewExtension.onDetach; drawing
 * needs the puppet to be non-null, or the assertion throws.
 */
package com.evnenor.tools.shapetool.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.types.MCColor
import com.evnenor.gui.views.observableView.ObservableView
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ViewExtension
import kotlin.math.abs
import kotlin.math.min

@SuppressLint("ViewConstructor")
@Suppress("UNUSED")
open class BorderView
constructor(
    context: Context?,
    private val mShapeView: ShapeView?,
    private var mShapePuppet: IShapePuppet?
) : ObservableView(context!!) {

    private val mBorderPaint: Paint
    private val mBorderPath = Path()

    init {
        mBorderPaint = Paint()
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.flags = Paint.ANTI_ALIAS_FLAG
        mBorderPaint.isDither = true

        ViewExtension.onDetach(this) { onViewAttached(this) }
    }

    final override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        mShapePuppet = null
    }

    protected fun drawBorder(canvas: Canvas, p: Path?) {
        // Translation and rotation are dropped so only scale and skew shape the border; skew flips
        // sign when the two scales have opposite signs.
        val transform = MatrixUtility.GetMCTransformFromMatrix(mShapePuppet!!.matrix2)
        transform.mXTranslation = 0.0f
        transform.mYTranslation = 0.0f
        transform.mRotation = 0.0f
        transform.mSkewX *= Math.signum(transform.mScaleX * transform.mScaleY)

        val absScaleX = abs(transform.mScaleX)
        val absScaleY = abs(transform.mScaleY)

        val minScale = min(absScaleX, absScaleY)

        // Normalize the scale so that the smaller axis becomes 1
        if (minScale == absScaleX) {
            transform.mScaleY = abs(transform.mScaleY / transform.mScaleX)
            transform.mScaleX = 1.0f
        } else if (minScale == absScaleY) {
            transform.mScaleX = abs(transform.mScaleX / transform.mScaleY)
            transform.mScaleY = 1.0f
        }

        val m = MatrixUtility.GetMatrixFromMCTransform(transform)

        // A non-identity matrix writes the transformed path into the reused mBorderPath; an
        // identity one draws the given path unchanged.
        val path: Path? = if (!m.isIdentity) {
            val pAux = p
            if (pAux != null) {
                pAux.transform(m.matrix, mBorderPath)
            }
            mBorderPath
        } else {
            p
        }

        if (path != null) {
            canvas.drawPath(path, mBorderPaint)
        }
    }

    val paint: Paint
        get() = mBorderPaint

    final override fun draw2(canvas: Canvas) {
        if (mBorderPaint.strokeWidth != 0f) {
            drawBorder(canvas, mShapeView?.path)
        }
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (mBorderPaint.strokeWidth != 0f) {
            drawBorder(canvas, mShapeView?.path)
        }
    }

    open fun setBorderColor(color: MCColor) {
        mBorderPaint.color = color.mColor
    }

    fun setBorderWidth(width: Float) {
        mBorderPaint.strokeWidth = width
    }

    fun setRounded() {
        mBorderPaint.strokeJoin = Paint.Join.ROUND
    }
}
