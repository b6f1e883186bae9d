package com.evnenor.animationprojectload.loadproject

import com.evnenor.animationprojectload.IProjectLoadManager
import java.io.Serializable

/**
 * Load command that notifies registered start, finish and error listeners.
 */
interface ILoadProjectCommand : IProjectLoadManager.ILoadCommand {
    /**
     * Listeners receive a Serializable payload; its type depends on the event.
     */
    fun addStartListener(c: (Serializable) -> Unit)
    fun addFinishListener(c: (Serializable) -> Unit)

    fun addErrorListener(c: (Serializable) -> Unit)

    fun removeStartListener(c: (Serializable) -> Unit)
    fun removeFinishListener(c: (Serializable) -> Unit)

    fun removeErrorListener(c: (Serializable) -> Unit)

    /**
     * Message and cause are set through overridden properties, not the constructor of
     * RuntimeException.
     */
    open class LoadFailException(final override val message: String?, final override val cause: Throwable?) : RuntimeException()
}
