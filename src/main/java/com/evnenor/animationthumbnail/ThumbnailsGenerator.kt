package com.evnenor.animationthumbnail

import com.evnenor.animationprojectload.viewsbuilder.IProjectViewsBuilder
import com.evnenor.core.Project
import com.evnenor.core.activities.MainActivity
import com.evnenor.utility.threadpool.ThreadPoolManager

/**
 * Used for generating thumbnails.
 */
class ThumbnailsGenerator(
    val project: Project,
    val viewsBuilder: IProjectViewsBuilder,
    var bitmapGenerator: ISlideBitmapGenerator?,
    var activity: MainActivity?
) : IThumbnailsGenerator {

    companion object

    /**
     * A single-thread pool, so work submitted through it by the thumbnail commands runs one job at
     * a time in submission order.
     */
    val threadPoolManager = ThreadPoolManager(1)

    /**
     * Current [GenerationTask].
     */
    var currentTask: GenerationTask? = null

    /** All listeners which should be notified of generation progress. */
    val progressListeners = mutableSetOf<IThumbnailsGenerator.IProgressListener>()

    /**
     * The pool is shut down only when this object is garbage collected; nothing else here stops
     * it.
     */
    protected fun finalize() {
        threadPoolManager.shutdown()
    }

    /**
     * Used for internally tracking a currently running generation task. Holds the currently executed
     * command so that it can be aborted.
     */
    class GenerationTask(commands: ArrayList<ICommand>,
                         val progressListeners: Set<IThumbnailsGenerator.IProgressListener>) {
        /** True if the task has been aborted. */
        var aborted = false

        /** Currently running command. */
        var currentCommand: ICommand? = null
    }
}
