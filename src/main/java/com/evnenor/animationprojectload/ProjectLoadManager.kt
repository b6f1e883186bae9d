/*
 * Keeps the current load command and the latest load result, and pushes every change of either to
 * its observers. setPostLoadChain publishes a chain as the command, clears it when the chain
 * finishes, and stores each loaded result, which in turn notifies the loaded listeners. Observers
 * that register late get the current value replayed straight away. resetLoadResult clears the
 * result without telling anyone.
 */
package com.evnenor.animationprojectload

import com.evnenor.animationprojectload.loadproject.PostLoadChain
import kotlin.properties.Delegates

class ProjectLoadManager : IProjectLoadObservable, IProjectLoadManager {

    private val loadObservable = LockableProjectLoadObservable()

    private val commandObservers = mutableSetOf<IProjectLoadManager.IILoadCommandObserver>()

    /**
     * Every assignment, null included and even a repeat of the same value, reaches every command
     * observer.
     */
    private var loadCommand by Delegates.observable<IProjectLoadManager.ILoadCommand?>(null) { _, _, newValue ->
        for (entry in commandObservers) {
            entry.onCommandLoaded(newValue)
        }
    }

    /**
     * A non-null result goes to loaded listeners and null goes to error listeners. Both are
     * skipped while the observable is locked.
     */
    private var loadResult by Delegates.observable<LoadProjectResult?>(null) { _, _, newValue ->
        if (newValue != null) {
            if (!loadObservable.locked) {
                for (entry in loadObservable.loadedListeners) {
                    entry.onLoaded(newValue)
                }
            }
        } else {
            if (!loadObservable.locked) {
                for (entry in loadObservable.errorListeners) {
                    entry.onError()
                }
            }
        }
    }

    override fun addCommandObserver(observer: IProjectLoadManager.IILoadCommandObserver) {
        commandObservers.add(observer)
        // Replays the current command at once, or null when no chain is active.
        observer.onCommandLoaded(loadCommand)
    }

    override fun addListener(listener: SelfDeregisterLoadListener) {
        loadObservable.addListener(listener)
    }

    override fun addLoadedListener(listener: IProjectLoadObservable.ILoadedListener) {
        loadObservable.addLoadedListener(listener)
        // Replays a result only if one is already stored.
        loadResult?.let {
            listener.onLoaded(it)
        }
    }

    override fun removeCommandObserver(observer: IProjectLoadManager.IILoadCommandObserver) {
        commandObservers.remove(observer)
    }

    override fun setPostLoadChain(chain: PostLoadChain) {
        val command = chain
        // When the chain finishes, the command is cleared, so observers then receive null.
        command.whenFinished { loadCommand = null }
        loadCommand = chain
        command.whenLoaded {
            loadResult = it
        }
    }

    override fun removeLoadedListener(listener: IProjectLoadObservable.ILoadedListener) {
        loadObservable.removeLoadedListener(listener)
    }

    override fun removeListener(listener: SelfDeregisterLoadListener) {
        loadObservable.removeListener(listener)
    }

    internal fun resetLoadResult() {
        // we do not want to notify listeners that a load has been reset
        loadObservable.locked = true
        // Without the lock, setting null here would fire onError on every error listener.
        loadResult = null
        loadObservable.locked = false
    }
}
