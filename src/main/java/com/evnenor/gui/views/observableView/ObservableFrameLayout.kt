/*
 * FrameLayout that reports layout, transform, visibility and draw events to observers. Its
 * observable state lives in an ObservableHelper, and the overridden properties delegate to it.
 * Each constructor arranges for the helper to detach when the view detaches, which drops the
 * observers and the layout listener.
 */
package com.evnenor.gui.views.observableView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.evnenor.gui.views.coping.ICopyableView
import com.evnenor.utility.ViewExtension

class ObservableFrameLayout : FrameLayout, ICopyableView {

    constructor(context: Context) : super(context) {
        ViewExtension.onDetach(this) { helper.detach() }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ViewExtension.onDetach(this) { helper.detach() }
        // The helper starts with visible set to true, so this syncs it with any visibility the
        // attributes set.
        visible = visibility == View.VISIBLE
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        ViewExtension.onDetach(this) { helper.detach() }
        visible = visibility == View.VISIBLE
    }

    private val helper =
        ObservableHelper(this)

    override val observers: MutableSet<IViewObserver> by ObservableHelper.ObserverDelegate(helper)
    override var transform: Matrix by ObservableHelper.TransformDelegate(helper)
    override var layout: Rect by ObservableHelper.LayoutDelegate(helper)
    override var visible: Boolean by ObservableHelper.VisibilityDelegate(helper)

    /**
     * Every observer is notified only after the layout and its children have been drawn.
     */
    final override fun draw(canvas: Canvas) {
        super.draw(canvas)
        for (observer in observers) {
            observer.onDraw(this)
        }
    }

    /**
     * Draws the same content as draw without notifying observers.
     */
    final override fun draw2(canvas: Canvas) {
        super.draw(canvas)
    }

    /**
     * A ViewGroup skips draw while willNotDraw is set, so drawing is enabled only while someone
     * listens for onDraw.
     */
    final override fun removeObserver(observer: IViewObserver) {
        super.removeObserver(observer)
        setWillNotDraw(observers.isEmpty())
    }

    final override fun addObserver(observer: IViewObserver) {
        super.addObserver(observer)
        setWillNotDraw(observers.isEmpty())
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        this.visible = visibility == View.VISIBLE
    }

}
