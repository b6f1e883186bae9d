/*
 * A view exposing hierarchy observers and a list of its current children.
 */
package com.evnenor.gui.views.observableView

interface IHierarchyObservableView {

    val hierarchyObservers: MutableSet<IHierarchyObserver>

    val children: List<*>

}
