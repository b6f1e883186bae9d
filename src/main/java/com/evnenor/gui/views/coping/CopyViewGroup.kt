/*
 * The container counterpart of CopyView: it can hold children and draws its copyable source
 * through draw2 in onDraw. Source, layout, transform, visibility and invalidation are handed to
 * CopyViewHelper.
 */
package com.evnenor.gui.views.coping

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import com.evnenor.gui.views.DumbLayout
import com.evnenor.utility.ViewExtension

open class CopyViewGroup : DumbLayout, ICopyView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val copyHelper = CopyViewHelper(this)

    override fun invalidateCopy() = copyHelper.invalidateCopy()

    override var src: ICopyableView? by CopyViewHelper.SrcDelegate(copyHelper)

    init {
        ViewExtension.runActionOnAttach(this) { requestLayout() }
    }

    /**
     * Final, so subclasses cannot leave out the source drawing.
     */
    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The source is painted before the children, which dispatchDraw draws on top of it.
        src?.draw2(canvas)
    }

    override fun setLayoutFrom(rect: Rect) = copyHelper.setLayoutFrom(rect)

    override fun setTransformFrom(transform: Matrix) = copyHelper.setTransformFrom(transform)

    override fun setVisibilityFrom(visible: Boolean) = copyHelper.setVisibilityFrom(visible)
}
