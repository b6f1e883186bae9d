/*
 * Mirrors a source view as a hole in a full-size cover instead of as a drawn copy. A RectHoleView
 * child is laid out to fill this view, and this view sizes itself to its parent. The source's
 * layout rect, mapped through its transform, becomes the hole. Source redraws are ignored, and
 * coverDrawable reads and writes the hole view's drawable.
 */
package com.evnenor.gui.views.masking

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import com.evnenor.gui.views.RectHoleView
import com.evnenor.gui.views.coping.CopyViewGroup
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FullScreenRectHoleCopyView (context: Context) : CopyViewGroup(context) {
    private val holeView = RectHoleView(context).apply {
        this@FullScreenRectHoleCopyView.addView(this)
    }

    var coverDrawable by DrawableDelegate(holeView)

    override fun invalidateCopy() {

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        holeView.layout(0, 0, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        holeView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY),
        )
    }

    override fun setLayoutFrom(layout: Rect) {
        val parent = parent as? View
        if (parent != null) {
            // Re-measures and re-lays out only when the size differs from the parent's, so
            // repeated updates avoid extra layout passes; the source's own position is not used
            // for this view.
            if (width != parent.width || height != parent.height) {
                measure(
                    MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(parent.height, MeasureSpec.EXACTLY),
                )
                layout(0, 0, parent.width, parent.height)
            }
        }
        // With no source the identity matrix is used. E.g. layout (10,20,110,70) under a 2× scale
        // gives hole (20,40,220,140).
        holeView.hole = RectF(layout).also { (src?.transform ?: Matrix()).mapRect(it) }
    }

    override fun setTransformFrom(transform: Matrix) {
        // Uses the new transform with the source's current layout; without a source the hole is an
        // empty rect at the origin.
        holeView.hole = RectF(src?.layout ?: Rect()).also { transform.mapRect(it) }
    }

    override fun setVisibilityFrom(visible: Boolean) {
        // Only the hole view is hidden; this group keeps its own visibility.
        holeView.visibility = if (visible) VISIBLE else GONE
    }

    class DrawableDelegate(private val holeView: RectHoleView) : ReadWriteProperty<FullScreenRectHoleCopyView, Drawable?> {
        override fun getValue(thisRef: FullScreenRectHoleCopyView, property: KProperty<*>): Drawable? {
            return holeView.coverDrawable
        }

        override fun setValue(thisRef: FullScreenRectHoleCopyView, property: KProperty<*>, value: Drawable?) {
            holeView.coverDrawable = value
        }
    }
}
