/*
 * Registering this adapter on another view passes that view's layout, transform, draw and
 * visibility events on to the wrapped view's observers. The argument each callback receives is
 * never read.
 */
package com.evnenor.gui.views.observableView

// Forwards every event to the observers of the wrapped view, reported as coming from that view.
class ObserverAdapter(@JvmField val observable: IObservableView) : IViewObserver {

    override fun onLayoutChanged(observable: IObservableView) {
        // The parameter shadows the property, hence this.observable; if the wrapped view has no
        // observers, the event is dropped.
        val target = this.observable
        for (element in target.observers) {
            element.onLayoutChanged(target)
        }
    }

    override fun onTransformChanged(observable: IObservableView) {
        val target = this.observable
        for (element in target.observers) {
            element.onTransformChanged(target)
        }
    }

    override fun onDraw(observable: IObservableView) {
        val target = this.observable
        for (element in target.observers) {
            element.onDraw(target)
        }
    }

    override fun onVisibilityChanged(observable: IObservableView) {
        val target = this.observable
        for (element in target.observers) {
            element.onVisibilityChanged(target)
        }
    }
}
