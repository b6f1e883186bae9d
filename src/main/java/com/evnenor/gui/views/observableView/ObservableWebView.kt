/*
 * A WebView with the same observer hooks as ObservableView. A draw first renders the page through
 * WebView and then calls onDraw on every registered observer, and setVisibility keeps the visible
 * flag in step. State lives in an ObservableHelper, reached through delegates, and each
 * constructor registers an onDetach callback that leads to observableHelper.detach().
 */
package com.evnenor.gui.views.observableView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import com.evnenor.gui.views.coping.ICopyableView
import com.evnenor.utility.onDetach

open class ObservableWebView : WebView, ICopyableView {

    @JvmField
    val observableHelper = ObservableHelper(this)

    override val observers: MutableSet<IViewObserver> by ObservableHelper.ObserverDelegate(observableHelper)
    override var transform: Matrix by ObservableHelper.TransformDelegate(observableHelper)
    override var layout: Rect by ObservableHelper.LayoutDelegate(observableHelper)
    override var visible: Boolean by ObservableHelper.VisibilityDelegate(observableHelper)

    constructor(context: Context) : super(context) {
        onDetach {
            onViewAttached(it)
        }
    }

    /**
     * Unlike ObservableView, the attribute-set constructors here take a non-null AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        onDetach {
            onViewAttached(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        onDetach {
            onViewAttached(it)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onViewAttached(view: View) {
        observableHelper.detach()
    }

    // Draws the view without notifying the observers.
    override fun draw2(canvas: Canvas) {
        super.draw(canvas)
    }

    /**
     * Final so no subclass can bypass the notification; draw2 is the path that skips it.
     */
    final override fun draw(canvas: Canvas) {
        super.draw(canvas)
        for (element in observers) {
            element.onDraw(this)
        }
    }

    override fun setVisibility(visibility: Int) {
        // Only VISIBLE maps to true; INVISIBLE and GONE both give false.
        super.setVisibility(visibility)
        visible = visibility == View.VISIBLE
    }
}
