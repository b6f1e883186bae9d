/*
 * Extends the view helper for ViewGroups by installing a hierarchy-change listener that forwards
 * child additions and removals to hierarchy observers. Only children implementing ICopyableView
 * are reported. detach removes that listener along with the base helper's state.
 */
package com.evnenor.gui.views.observableView

import android.view.View
import android.view.ViewGroup

import com.evnenor.gui.views.coping.ICopyableView

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ObservableHelperViewGroup<T>(group: T) :
    ObservableHelper<T>(group), IObservableViewGroup where T : ViewGroup, T : IObservableViewGroup {

    /**
     * Plain linked set: unlike the view observers, it must not be changed while observers are
     * being notified.
     */
    override val hierarchyObservers: MutableSet<IHierarchyObserver> = linkedSetOf()

    /**
     * Builds a new snapshot list on every read.
     */
    override val children: List<*>
        get() = List(view.childCount) { view.getChildAt(it) }

    private inner class HierarchyObserverAdapter : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            // Such a child must also be an IObservableView, or the cast throws; the index is read
            // after insertion.
            if (child is ICopyableView && parent is ViewGroup) {
                for (observer in hierarchyObservers)
                    observer.onChildViewAdded(
                        view as IObservableViewGroup,
                        child as IObservableView,
                        parent.indexOfChild(child)
                    )
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
            if (child is ICopyableView) {
                for (observer in hierarchyObservers)
                    observer.onChildViewRemoved(
                        view as IObservableViewGroup,
                        child as IObservableView
                    )
            }
        }


    }

    class HierarchyObserverDelegate<T>(private val helper: ObservableHelperViewGroup<T>) :
        ReadOnlyProperty<IObservableView, MutableSet<IHierarchyObserver>> where T : ViewGroup, T : IObservableViewGroup {
        override fun getValue(
            thisRef: IObservableView,
            property: KProperty<*>
        ): MutableSet<IHierarchyObserver> {
            return helper.hierarchyObservers
        }

    }

    init {
        // A ViewGroup holds one hierarchy listener, so setting another elsewhere disconnects this
        // adapter.
        group.setOnHierarchyChangeListener(HierarchyObserverAdapter())
    }


    override fun detach() {
        super.detach()
        (view as ViewGroup).setOnHierarchyChangeListener(null)
        hierarchyObservers.clear()
    }


}
