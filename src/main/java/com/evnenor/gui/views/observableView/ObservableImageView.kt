/*
 * ImageView that reports layout, transform, visibility and draw events through an
 * ObservableHelper, with its observable properties delegated to that helper. The helper detaches
 * with the view. The class is open, but draw and draw2 are final.
 */
package com.evnenor.gui.views.observableView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.evnenor.gui.views.coping.ICopyableView
import com.evnenor.utility.ViewExtension

open class ObservableImageView : AppCompatImageView, ICopyableView {

    constructor(context: Context) : super(context) {
        ViewExtension.onDetach(this) { helper.detach() }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ViewExtension.onDetach(this) { helper.detach() }
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        ViewExtension.onDetach(this) { helper.detach() }
    }

    private val helper =
        ObservableHelper(this)

    override val observers: MutableSet<IViewObserver> by ObservableHelper.ObserverDelegate(helper)
    override var transform: Matrix by ObservableHelper.TransformDelegate(helper)
    override var layout: Rect by ObservableHelper.LayoutDelegate(helper)
    override var visible: Boolean by ObservableHelper.VisibilityDelegate(helper)

    /**
     * Observers hear of each draw only after the image itself has been drawn.
     */
    final override fun draw(canvas: Canvas) {
        super.draw(canvas)
        for (observer in observers) {
            observer.onDraw(this)
        }
    }

    /**
     * Renders the image without notifying observers.
     */
    final override fun draw2(canvas: Canvas) {
        super.draw(canvas)
    }

    /**
     * Mirrors the view's visibility into the helper so observers hear of it; only VISIBLE counts
     * as visible, so INVISIBLE and GONE both give false.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        this.visible = visibility == View.VISIBLE
    }

}
