/*
 * Finishes a load in three steps run through CancelableExecutor: the subclass hook runAfterLoad on
 * the temporary project file, SaveDataFilesTask writing the project's data files at that file's
 * path, and the hook again on the main project file when one is given. cancel only raises a shared
 * flag, which the executor reads through its getter. An executor cancellation is returned as
 * IAfterLoadSaver.CanceledException, while other failures pass through unchanged.
 */
package com.evnenor.animationprojectload.loadproject

import com.evnenor.core.interfaces.IProject
import com.evnenor.utility.execution.CancelableExecutor
import com.evnenor.utility.execution.FractionProgressCounter
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Saves loaded project to main location.
 */
abstract class AfterLoadSaver(
    private val tmpProjectFile: File,
    private val projectFile: File?
) : IAfterLoadSaver {

    final override var childObserver: FractionProgressCounter.ChildObserver? = null
    private val cancelled: AtomicBoolean = AtomicBoolean(false)

    final override fun cancel() {
        cancelled.getAndSet(true)
    }

    override fun save(project: IProject): Result<Unit> {
        val finalProjectSaveSteps = listOf<() -> Result<Unit>>(
            { runAfterLoad(tmpProjectFile) },
            { runCatching { SaveDataFilesTask(project, tmpProjectFile.absolutePath, 1, 0).execute() } },
            { projectFile?.let { runAfterLoad(it) } ?: Result.success(Unit) }
        )

        // ChildObserver is used directly as a (Float) -> Unit, and when no observer is set,
        // progress goes to a no-op lambda.
        val progressObserver: (Float) -> Unit = childObserver ?: {}
        val result = CancelableExecutor.execute(
            finalProjectSaveSteps,
            progressObserver,
            cancelled::get
        )
        return when (val exc = result.exceptionOrNull()) {
            null -> result
            is CancelableExecutor.CanceledException -> Result.failure(IAfterLoadSaver.CanceledException())
            else -> Result.failure(exc)
        }
    }

    protected abstract fun runAfterLoad(tmpProjectFile: File): Result<Unit>

}
