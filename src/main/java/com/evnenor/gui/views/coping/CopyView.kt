/*
 * A plain View that renders a copyable source by calling its draw2 on the view's own canvas.
 * Layout, transform, visibility and invalidation are handed to CopyViewHelper.
 */
package com.evnenor.gui.views.coping

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.evnenor.utility.ViewExtension

open class CopyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ICopyView {

    private val copyHelper = CopyViewHelper(this)

    final override fun invalidateCopy() = copyHelper.invalidateCopy()

    override var src: ICopyableView? by CopyViewHelper.SrcDelegate(copyHelper)

    init {
        // Asks for a layout pass once the view is attached.
        ViewExtension.runActionOnAttach(this) { requestLayout() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The source is drawn over the view's own background; with no src, only the background is
        // drawn.
        src?.draw2(canvas)
    }

    override fun setLayoutFrom(rect: Rect) = copyHelper.setLayoutFrom(rect)

    override fun setTransformFrom(transform: Matrix) = copyHelper.setTransformFrom(transform)

    override fun setVisibilityFrom(visible: Boolean) = copyHelper.setVisibilityFrom(visible)

}
