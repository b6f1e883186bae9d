/*
 * An abstract ViewGroup with the same observer hooks as the single views, plus hierarchy observers
 * that are told when a child's drawing order changes. Observers, hierarchy observers, transform,
 * layout and visibility live in an ObservableHelperViewGroup, reached through delegates. Adding or
 * removing an observer toggles setWillNotDraw. draw notifies every observer after the group and
 * its children are drawn, and draw2 draws without notifying.
 */
package com.evnenor.gui.views.observableView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.evnenor.gui.views.coping.ICopyableView
import com.evnenor.gui.views.coping.ICopyableViewGroup
import com.evnenor.utility.onDetach

abstract class ObservableViewGroup : ViewGroup, ICopyableViewGroup {

    @JvmField
    val observableHelper = ObservableHelperViewGroup(this)

    override val observers: MutableSet<IViewObserver> by ObservableHelper.ObserverDelegate(observableHelper)
    override val hierarchyObservers: MutableSet<IHierarchyObserver> by ObservableHelperViewGroup.HierarchyObserverDelegate(observableHelper)
    override var transform: Matrix by ObservableHelper.TransformDelegate(observableHelper)
    override var layout: Rect by ObservableHelper.LayoutDelegate(observableHelper)
    override var visible: Boolean by ObservableHelper.VisibilityDelegate(observableHelper)

    constructor(context: Context) : super(context) {
        onDetach {
            onViewAttached(it)
        }
    }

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

    fun handleTouchEvent(ev: MotionEvent): Boolean {
        // Sends the event through the normal ViewGroup dispatch path, including
        // onInterceptTouchEvent and the children.
        return dispatchTouchEvent(ev)
    }

    /**
     * Builds a new list on every read, in child index order, and leaves out children that are not
     * IObservableView; with no such children it is empty.
     */
    override val children: List<IObservableView> get() {
        val result = mutableListOf<IObservableView>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is IObservableView) {
                result.add(child)
            }
        }
        return result
    }

    // Drawing is only needed while someone observes it.
    override fun removeObserver(observer: IViewObserver) {
        super.removeObserver(observer)
        // The flag is recomputed from the set after the helper has run, so it matches the set
        // whatever the helper did with a duplicate or unknown observer.
        setWillNotDraw(observers.isEmpty())
    }

    override fun addObserver(observer: IViewObserver) {
        super.addObserver(observer)
        setWillNotDraw(observers.isEmpty())
    }

    // Draws the view without notifying the observers.
    override fun draw2(canvas: Canvas) {
        super.draw(canvas)
    }

    final override fun draw(canvas: Canvas) {
        super.draw(canvas)
        for (element in observers) {
            element.onDraw(this)
        }
    }

    fun drawWithObservers(canvas: Canvas) {
        // Calls draw, so observers are notified, unlike draw2.
        draw(canvas)
    }

    final override fun bringChildToFront(child: View) {
        // Indexes are read before and after the move so observers hear only of real changes. With
        // three children, moving index 0 reports newIndex 2, while moving the child already at
        // index 2 reports nothing. Children that are not ICopyableView are moved but never
        // reported.
        val index = indexOfChild(child)
        super.bringChildToFront(child)
        val newIndex = indexOfChild(child)

        if (newIndex != index && child is ICopyableView) {
            for (element in hierarchyObservers) {
                element.onChildViewIndexChanged(this, child, newIndex)
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        visible = visibility == View.VISIBLE
    }
}
