/*
 * A layout that mirrors a copyable source by drawing it as its own background, while it can still
 * host child views. Layout, transform, visibility and invalidation go through a CopyViewHelper.
 * Assigning src also swaps the background drawable and takes the source's current layout,
 * transform and visibility. Child clipping is turned off so that children can draw outside the
 * container's bounds.
 */
package com.evnenor.gui.views.coping

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.evnenor.gui.views.DumbLayout
import kotlin.reflect.KProperty

open class CopyContainer: DumbLayout, ICopyContainer, ICopyView {

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    init {
        clipChildren = false
        clipToPadding = false
    }

    private val copyHelper = CopyViewHelper(this)

    final override fun invalidateCopy() = copyHelper.invalidateCopy()

    /**
     * Returns -1 for null or for anything that is not an Android View; otherwise it returns
     * indexOfChild, which is also -1 for a view that is not a child.
     */
    fun indexOfView(view: ICopyView?): Int = when (view) {
        is View -> indexOfChild(view)
        else -> -1
    }

    override var src: ICopyableView? by CustomSrcDelegate(copyHelper)

    override fun setLayoutFrom(rect: Rect) = copyHelper.setLayoutFrom(rect)

    override fun setTransformFrom(transform: Matrix) = copyHelper.setTransformFrom(transform)

    override fun setVisibilityFrom(visible: Boolean) = copyHelper.setVisibilityFrom(visible)

    private inner class CustomSrcDelegate(helper: CopyViewHelper<CopyContainer>) : CopyViewHelper.SrcDelegate(helper) {

        // The base delegate stores the value first. Clearing src to null removes the background
        // but does not reset the layout, transform or visibility that were applied earlier.
        override fun setValue(thisRef: ICopyView, property: KProperty<*>, value: ICopyableView?) {
            super.setValue(thisRef, property, value)
            val drawable = when (value) {
                null -> null
                else -> CopyDrawable(value)
            }
            background = drawable
            if (value != null) {
                setLayoutFrom(value.layout)
                setTransformFrom(value.transform)
                setVisibilityFrom(value.visible)
            }
        }

    }

    /**
     * Renders through the source's draw2. Alpha and color filter calls are ignored, and the
     * opacity is reported as unknown.
     */
    private class CopyDrawable(private val copyable: ICopyableView): Drawable() {

        override fun draw(canvas: Canvas) = copyable.draw2(canvas)

        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(filter: ColorFilter?) {}

        override fun getOpacity(): Int = PixelFormat.UNKNOWN

    }

}
