/*
 * Callbacks for a child added to, removed from, or moved within an observable group; add and move
 * carry an index, removal carries none.
 */
package com.evnenor.gui.views.observableView

interface IHierarchyObserver {

    fun onChildViewRemoved(
        observableViewGroup: IObservableViewGroup,
        child: IObservableView
    )

    fun onChildViewAdded(
        observableViewGroup: IObservableViewGroup,
        child: IObservableView,
        index: Int
    )


    fun onChildViewIndexChanged(
        observableViewGroup: ObservableViewGroup,
        child: IObservableView,
        beforeIndex: Int
    )
}
