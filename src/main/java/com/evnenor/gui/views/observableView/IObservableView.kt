package com.evnenor.gui.views.observableView

import android.graphics.Matrix
import android.graphics.Rect

/**
 * Represents a custom view that can be observed.
 * Main point is to propagate state of internal view state changes like
 * appearing/disappearing, size change, moving etc.
 * */
interface IObservableView {

    /**
     * Implementations back this with a set, so adding the same observer twice has no effect.
     */
    val observers: MutableSet<IViewObserver>

    //analog of android getLeft getTop etc
    val layout: Rect

    val transform: Matrix

    val visible: Boolean

    /**
     * Default only touches the set, and implementations may override it to update drawing state.
     */
    fun addObserver(
        observer: IViewObserver
    ) {
        observers.add(observer)
    }

    fun removeObserver(observer: IViewObserver) {
        observers.remove(observer)
    }

}
