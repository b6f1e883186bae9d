/*
 * A view group that can be observed both for its own state and for its children.
 */
package com.evnenor.gui.views.observableView

interface IObservableViewGroup : IObservableView, IHierarchyObservableView
