/*
 * Runs the after-open save for an imported project, then copies copySource to copyTarget, giving
 * each step a 0.5 share of one progress counter. If the save fails, the copy is skipped and that
 * failure is returned.
 */
package com.evnenor.animationprojectload.openproject

import com.evnenor.animationprojectload.loadproject.IAfterLoadSaver
import com.evnenor.core.interfaces.IProject
import com.evnenor.utility.Filesystem.IItem
import com.evnenor.utility.copyFile
import com.evnenor.utility.execution.FractionProgressCounter
import java.io.File

open class AfterImportSaver(
    item: IItem,
    tmpProjectFile: File,
    private val copySource: File,
    private val copyTarget: File
) : IAfterLoadSaver {
    private val afterOpenSaver = AfterOpenSaver(item, tmpProjectFile, copySource)

    final override var childObserver: FractionProgressCounter.ChildObserver? = null

    /**
     * Reports its one progress step after copyFile returns, whether the copy succeeded or not.
     * Subclasses may replace the copy while keeping the save.
     */
    open fun copyFiles(
        copySource: File,
        copyTarget: File,
        progressCounter: FractionProgressCounter
    ): Result<Unit> = copyFile(copySource, copyTarget)
        .also { progressCounter.createStepObserver(0.5f, 1).reportSteps(1) }

    fun setObserver(observer: FractionProgressCounter.ChildObserver) {
        this.childObserver = observer
    }

    final override fun save(project: IProject): Result<Unit> {
        return runCatching {
            // With no observer set, the progress is dropped, so save can run before setObserver.
            val progressCounter = FractionProgressCounter(childObserver ?: {})
            // This must be set before afterOpenSaver.save runs so that the nested saver reports
            // into its half of this counter.
            afterOpenSaver.childObserver = progressCounter.createChildObserver(0.5f)
            afterOpenSaver.save(project).getOrThrow()

            copyFiles(copySource, copyTarget, progressCounter).getOrThrow()
        }
    }

    final override fun cancel() = afterOpenSaver.cancel()

    companion object {
        private val defaultMarker = 0
    }
}
