/*
 * Tracks the freezable children of an observed view group and brings each newly added one into the
 * current frozen state. On construction it registers a hierarchy observer on the group. Added
 * IFreezableView children join frozenViews and are frozen or unfrozen to match the flag, and
 * removed ones leave the set.
 */
package com.evnenor.gui.puppets.freeze

import com.evnenor.gui.views.observableView.IHierarchyObserver
import com.evnenor.gui.views.observableView.IObservableView
import com.evnenor.gui.views.observableView.IObservableViewGroup
import com.evnenor.gui.views.observableView.ObservableViewGroup

class FreezeViewsManager(observedContainer: IObservableViewGroup) {
    val frozenViews = LinkedHashSet<IFreezableView>()
    /**
     * Changing this flag does not touch views already in the set; it only affects children added
     * later.
     */
    var frozen = false

    init {
        observedContainer.hierarchyObservers.add(HierarchyObserverAdapter())
    }

    private inner class HierarchyObserverAdapter : IHierarchyObserver {
        override fun onChildViewAdded(parent: IObservableViewGroup, child: IObservableView, index: Int) {
            if (child is IFreezableView) {
                if (frozenViews.add(child)) {
                    if (frozen) {
                        child.freeze()
                    } else {
                        child.unfreeze()
                    }
                }
            }
        }

        override fun onChildViewRemoved(parent: IObservableViewGroup, child: IObservableView) {
            if (child is IFreezableView) {
                frozenViews.remove(child)
            }
        }

        override fun onChildViewIndexChanged(group: ObservableViewGroup, child: IObservableView, index: Int) {
        }
    }
}
