/*
 * Stores loaded listeners and self-deregistering error listeners in two copy-on-write sets. It
 * only adds and removes them, and the class itself notifies no listener.
 */
package com.evnenor.animationprojectload

import com.evnenor.animationprojectload.IProjectLoadObservable.ILoadedListener
import java.util.concurrent.CopyOnWriteArraySet

open class SimpleProjectLoadObservable : IProjectLoadObservable {
    /**
     * Copy-on-write sets ignore duplicates, and they iterate over a snapshot, so a listener can
     * remove itself during a pass without breaking it.
     */
    val loadedListeners = CopyOnWriteArraySet<ILoadedListener>()
    val errorListeners =  CopyOnWriteArraySet<SelfDeregisterLoadListener>()

    override fun addListener(listener: SelfDeregisterLoadListener) {
        errorListeners.add(listener)
    }

    override fun removeListener(listener: SelfDeregisterLoadListener) {
        errorListeners.remove(listener)
    }

    override fun addLoadedListener(listener: ILoadedListener) {
        loadedListeners.add(listener)
    }

    override fun removeLoadedListener(listener: ILoadedListener) {
        loadedListeners.remove(listener)
    }

}
