/*
 * Loads a project and then saves it on a one-thread pool, reporting start, progress, error and
 * finish events to listener lists. whenLoaded starts the work. loadProject gives one
 * FractionProgressCounter to both the loader and the saver, weighted 0.7 and 0.3. cancel forwards
 * to the loader and the saver and runs the whenFinished actions. Those actions also run after
 * every load attempt.
 */
package com.evnenor.animationprojectload.loadproject

import com.evnenor.animationprojectload.LoadProjectResult

import com.evnenor.core.interfaces.IProject
import com.evnenor.utility.execution.FractionProgressCounter
import com.evnenor.utility.threadpool.ThreadPoolCloseable
import java.io.Serializable

class LoadProjectCommand(val output: IProject, private val loader: IProjectLoader, val afterLoadSaver: IAfterLoadSaver) : ILoadProjectCommand {

    private val startListeners: MutableList<(Serializable) -> Unit> = mutableListOf()
    private val finishListeners: MutableList<(Serializable) -> Unit> = mutableListOf()
    private val errorListeners: MutableList<(Serializable) -> Unit> = mutableListOf()
    private val progressListeners: MutableList<(Serializable) -> Unit> = mutableListOf()
    /**
     * Insertion-ordered set: actions run in registration order, and the same function reference is
     * kept only once.
     */
    private val cancelActions: LinkedHashSet<() -> Unit> = linkedSetOf()

    override fun removeErrorListener(listener: (Serializable) -> Unit) {
        errorListeners.remove(listener);
    }

    override fun addFinishListener(listener: (Serializable) -> Unit) {
        finishListeners.add(listener)
    }

    override fun whenFinished(function: () -> Unit) {
        cancelActions.add(function)
    }

    /**
     * Cancels the loader and the saver first, then runs the whenFinished actions on the calling
     * thread.
     */
    override fun cancel() {
        loader.cancel()
        afterLoadSaver.cancel()
        cancelActions.forEach { action -> action() }
    }

    override fun removeStartListener(listener: (Serializable) -> Unit) {
        startListeners.remove(listener);
    }

    override fun removeFinishListener(listener: (Serializable) -> Unit) {
        finishListeners.remove(listener);
    }

    override fun addStartListener(listener: (Serializable) -> Unit) {
        startListeners.add(listener)
    }

    override fun whenLoaded(function: (LoadProjectResult) -> Unit) {
        // Errors are reported to error listeners before finish listeners, and both before the
        // caller's function, which receives the loaded project only when loading succeeded. The
        // actions registered through whenFinished run last.
        val task = {
            val result = runCatching { loadProject() }
            result.exceptionOrNull()?.let { notifyListeners(errorListeners, it) }
            notifyListeners(finishListeners, result)
            result.onSuccess { function(LoadProjectResult(output)) }
            cancelActions.forEach { action -> action() }
        }
        // single-use pool, closed once the load has run
        val pool = ThreadPoolCloseable(1)
        // The pool is closed in finally, so it is released even when a listener or the caller's
        // function throws.
        pool.submit {
            try {
                task()
            } finally {
                pool.close()
            }
        }
    }

    override fun addErrorListener(listener: (Serializable) -> Unit) {
        errorListeners.add(listener)
    }

    private fun loadProject() {
        val counter = FractionProgressCounter { progress: Float ->
            notifyListeners(progressListeners, progress)
        }
        // The weights 0.7 and 0.3 sum to 1, giving the loader the larger share of the overall
        // progress.
        loader.childObserver = counter.createChildObserver(0.7f)
        // Payloads from the loader's callback are forwarded to the start listeners.
        loader.callback = { notifyListeners(startListeners, it) }
        afterLoadSaver.childObserver = counter.createChildObserver(0.3f)
        // getOrThrow turns a failed Result into an exception, so a failed load skips the save and
        // is caught by the runCatching in whenLoaded.
        val project = loader.load().getOrThrow()
        afterLoadSaver.save(project).getOrThrow()
    }

    private companion object {
        const val defaultCode = 0
        /**
         * Calls the listeners in registration order on the current thread, which for load events
         * is the pool thread.
         */
        fun notifyListeners(list: List<(Serializable) -> Unit>, serializable: Serializable) {
            list.forEach { c -> c(serializable) }
        }
    }

}
