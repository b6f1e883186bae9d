/*
 * Extends the load command contract with start, finish and error listener registration taking
 * Serializable payloads, and adds a failure exception that carries a message and a cause.
 */
package com.evnenor.animationprojectload.loadproject

import com.evnenor.animationprojectload.IProjectLoadManager
import java.io.Serializable

/**
 * Load command that notifies registered start, finish and error listeners.
 */
interface ILoadProjectCommand : IProjectLoadManager.ILoadCommand {
    fun addStartListener(listener: (Serializable) -> Unit)
    fun addFinishListener(listener: (Serializable) -> Unit)

    fun addErrorListener(listener: (Serializable) -> Unit)

    fun removeStartListener(listener: (Serializable) -> Unit)
    fun removeFinishListener(listener: (Serializable) -> Unit)

    fun removeErrorListener(listener: (Serializable) -> Unit)

    /**
     * Overrides message and cause as final properties instead of passing them to the
     * RuntimeException constructor.
     */
    open class LoadFailException(final override val message: String?, final override val cause: Throwable?) : RuntimeException()
}
