package com.evnenor.animationprojectload.loadproject

import com.evnenor.core.interfaces.IProject
import com.evnenor.utility.execution.FractionProgressCounter

/**
 * Saves loaded project to main location.
 */
interface IAfterLoadSaver {

    /**
     * Receives this saver's share of overall load progress.
     */
    var childObserver: FractionProgressCounter.ChildObserver?

    fun save(project: IProject): Result<Unit>

    /**
     * Should not take effect if [save]'ing of project is already done, regardless of success / failure of this save.
     */
    fun cancel()

    /**
     * Returned inside a failed Result from save when cancel stopped it.
     */
    class CanceledException : RuntimeException()
}
