package com.weltaren.whiteboard.sdk.source.renderer.view.customrenderviewgroup

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Holds the views of underlay objects. UnderlayViewManager gives each child its size with
 * layout() and places it with a matrix, so this group keeps every child at the bounds it was given
 * instead of arranging the children itself.
 */
class CustomRenderViewGroup(context: Context) : ViewGroup(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(
                MeasureSpec.makeMeasureSpec(child.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(child.height, MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            child.layout(child.left, child.top, child.left + child.measuredWidth, child.top + child.measuredHeight)
        }
    }
}
