/*
 * Holds the observer set and the layout, transform and visibility state of one view, and notifies
 * every observer whenever one of those values is assigned. Layout is fed by a layout-change
 * listener on the view. Transform and visibility change only through the delegate classes, which
 * let the view expose this state as its own properties. detach unhooks the listener and drops all
 * observers.
 */
package com.evnenor.gui.views.observableView

import android.graphics.Matrix
import android.graphics.Rect
import android.view.View

import java.util.concurrent.CopyOnWriteArraySet

import kotlin.properties.Delegates
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Composition delegate.
 * */
open class ObservableHelper<T>(protected val view: T) :
    IObservableView where T : View, T : IObservableView {

    /**
     * Copy-on-write, so observers may add or remove themselves while being notified.
     */
    override val observers: MutableSet<IViewObserver> = CopyOnWriteArraySet()

    /**
     * Delegates.observable notifies on every assignment, even of an equal value; mutating the
     * returned Rect in place notifies no one.
     */
    private var layoutObservable by Delegates.observable(Rect()) { _, _, _ ->
        for (observer in observers) {
            observer.onLayoutChanged(view)
        }
    }

    private var transformObservable: Matrix by Delegates.observable(Matrix()) { _, _, _ ->
        for (observer in observers) {
            observer.onTransformChanged(view)
        }
    }

    private var visibilityObservable by Delegates.observable(true) { _, _, _ ->
        for (observer in observers) {
            observer.onVisibilityChanged(view)
        }
    }

    /**
     * Each call assigns a new Rect, which triggers onLayoutChanged even when the bounds are
     * unchanged.
     */
    private val layoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        layoutObservable = Rect(left, top, right, bottom)
    }

    init {
        view.addOnLayoutChangeListener(layoutListener)
    }

    /**
     * One-way: the listener is added only in init, so a detached helper tracks no further layout
     * changes.
     */
    open fun detach() {
        view.removeOnLayoutChangeListener(layoutListener)
        observers.clear()
    }

    override val layout: Rect
        get() = layoutObservable

    override val transform: Matrix
        get() = transformObservable

    override val visible: Boolean
        get() = visibilityObservable

    /**
     * These nested delegates reach the private observable fields, so writes through the view's
     * properties notify observers.
     */
    class ObserverDelegate<T>(private val helper: ObservableHelper<T>) :
        ReadOnlyProperty<IObservableView, MutableSet<IViewObserver>> where T : View, T : IObservableView {

        override fun getValue(
            thisRef: IObservableView,
            property: KProperty<*>
        ): MutableSet<IViewObserver> {
            return helper.observers
        }
    }

    class LayoutDelegate<T>(private val helper: ObservableHelper<T>) :
        ReadWriteProperty<IObservableView, Rect> where T : View, T : IObservableView {
        override fun getValue(thisRef: IObservableView, property: KProperty<*>): Rect {
            return helper.layout
        }

        override fun setValue(thisRef: IObservableView, property: KProperty<*>, value: Rect) {
            helper.layoutObservable = value
        }

    }

    class TransformDelegate<T> (private val helper: ObservableHelper<T>) :
        ReadWriteProperty<IObservableView, Matrix> where T : View, T : IObservableView {
        override fun getValue(thisRef: IObservableView, property: KProperty<*>): Matrix {
            return helper.transform
        }

        override fun setValue(thisRef: IObservableView, property: KProperty<*>, value: Matrix) {
            helper.transformObservable = value
        }

    }

    class VisibilityDelegate<T>(private val helper: ObservableHelper<T>) :
        ReadWriteProperty<IObservableView, Boolean> where T : View, T : IObservableView {
        override fun getValue(thisRef: IObservableView, property: KProperty<*>): Boolean {
            return helper.visible
        }

        override fun setValue(thisRef: IObservableView, property: KProperty<*>, value: Boolean) {
            helper.visibilityObservable = value
        }

    }


}
