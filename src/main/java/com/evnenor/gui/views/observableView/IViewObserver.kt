/*
 * Receives one callback per kind of change in an observed view, each passing the view that
 * changed.
 */
package com.evnenor.gui.views.observableView

/**
 * Observer catches specific events of [IObservableView]
 * */
interface IViewObserver {

    fun onLayoutChanged(observable: IObservableView)

    fun onTransformChanged(observable: IObservableView)

    fun onDraw(observable: IObservableView)

    fun onVisibilityChanged(observable: IObservableView)

}
