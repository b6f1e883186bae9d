/*
 * Covers everything outside a rectangular hole with four child views, inflated as top, right,
 * bottom and left covers. onMeasure sizes each cover as a band of a rectangle that reaches one
 * view size past every edge. onLayout places the covers, and scaleCoversToHole shrinks each about
 * its centre, the default pivot, until its inner edge meets the hole. Setting hole rescales the
 * covers at once when the view already has a size. Setting coverDrawable gives each cover its own
 * drawable instance.
 */
package com.evnenor.gui.views

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.evnenor.evnenor.R

class RectHoleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ViewGroup(
    context,
    attrs,
    defStyle
) {
    var coverDrawable: Drawable? = null
        set(value) {
            field = value
            // A drawable tracks only one callback view, so each cover gets a new instance from the
            // constant state. A drawable without a constant state leaves every cover with no
            // background.
            for (v: View in coverViews) {
                v.background = value?.constantState?.newDrawable()
            }
        }

    var hole: RectF = RectF()
        set(value) {
            field = value
            scaleCoversToHole(value)
        }

    private var holeMargin: Point = Point()
    /**
     * Indices 0 to 3 are top, right, bottom and left, matching the order of coverViews.
     */
    private var edgeRects: MutableList<Rect> = MutableList(4) { Rect() }
    private var coverViews: MutableList<View> = mutableListOf<View>()

    private var outerBounds: Rect = Rect()
    private var holeBounds: Rect = Rect()

    init {
        @Suppress("LeakingThis") val coverViews =
            inflate(context, R.layout.rect_hole_view, this).findViewsById<View>(
                R.id.top, R.id.right, R.id.bottom, R.id.left
            )

        this.coverViews.addAll(coverViews)
    }

    private fun scaleCoversToHole(hole: RectF) {
        // Before the first measure the covers have no base size, so the scale is applied later by
        // onLayout.
        if (width == 0 || height == 0) {
            return
        }

        val realBounds = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())

        // Each cover is laid out at a base size along one axis and scaled to the gap between the
        // hole and the edge; onMeasure sets holeMargin to the view's size, so it is never zero here.
        coverViews[0].scaleY = Math.max(0.0f, hole.top - realBounds.top) / holeMargin.y
        coverViews[1].scaleX = Math.max(0.0f, realBounds.right - hole.right) / holeMargin.x
        coverViews[2].scaleY = Math.max(0.0f, realBounds.bottom - hole.bottom) / holeMargin.y
        coverViews[3].scaleX = Math.max(0.0f, hole.left - realBounds.left) / holeMargin.x
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (width <= 0 || height <= 0) {
            return
        }

        // Cover bounds can be negative because the bands extend past the view on every side.
        coverViews.forEachIndexed { i, v -> edgeRects[i].let { v.layout(it.left, it.top, it.right, it.bottom) } }
        scaleCoversToHole(hole)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight

        if (measuredWidth == 0 || measuredHeight == 0) {
            return
        }

        holeMargin.set(measuredWidth, measuredHeight)
        outerBounds.set(0, 0, measuredWidth, measuredHeight)
        outerBounds.inset(-holeMargin.x, -holeMargin.y)

        holeBounds.set(outerBounds)
        holeBounds.inset(2 * holeMargin.x, 2 * holeMargin.y)

        // With a 100×200 view, outerBounds is (-100,-200,200,400) and holeBounds is (100,200,0,0).
        // The top cover then spans y -200..200, centred on y 0, so a hole top of 50 gives scaleY
        // 50/200 = 0.25 and the cover shrinks to y -50..50.
        edgeRects[0].set(outerBounds.left, outerBounds.top, outerBounds.right, holeBounds.top)
        edgeRects[1].set(holeBounds.right, outerBounds.top, outerBounds.right, outerBounds.bottom)
        edgeRects[2].set(outerBounds.left, holeBounds.bottom, outerBounds.right, outerBounds.bottom)
        edgeRects[3].set(outerBounds.left, outerBounds.top, holeBounds.left, outerBounds.bottom)

        coverViews.forEachIndexed { i, v ->
            v.measure(
                MeasureSpec.makeMeasureSpec(edgeRects[i].width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(edgeRects[i].height(), MeasureSpec.EXACTLY)
            )
        }
    }
}
