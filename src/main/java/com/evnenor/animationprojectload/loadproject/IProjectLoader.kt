package com.evnenor.animationprojectload.loadproject

import com.evnenor.core.interfaces.IProject
import com.evnenor.utility.execution.FractionProgressCounter
import java.io.Serializable

/**
 * Loads the project.
 */
interface IProjectLoader {

    /**
     * Receives this loader's share of overall load progress.
     */
    var childObserver: FractionProgressCounter.ChildObserver?
    var callback: (Serializable) -> Unit

    /**
     * A failed Result carries CanceledException or NoStorageException, among others.
     */
    fun load(): Result<IProject>

    /**
     * Should not take effect if [load]ing of project is already done, regardless of success / failure of this load.
     */
    fun cancel()

    class CanceledException : RuntimeException()

    class NoStorageException : RuntimeException()
}
