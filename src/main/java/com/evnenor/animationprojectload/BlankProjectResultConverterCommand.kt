/*
 * Wraps a load command so listeners receive every loaded result as a BlankProjectLoadResult; the
 * other calls go straight to the delegate.
 */
package com.evnenor.animationprojectload

import java.io.Serializable
import com.evnenor.animationprojectload.loadproject.ILoadProjectCommand

class BlankProjectResultConverterCommand(private val delegate: ILoadProjectCommand) : ILoadProjectCommand by delegate {
    override fun whenLoaded(action: (LoadProjectResult) -> Unit) {
        // Only it.project is kept, so whatever subclass the delegate's result had is replaced by
        // BlankProjectLoadResult.
        delegate.whenLoaded { action(BlankProjectLoadResult(it.project)) }
    }

    override fun whenFinished(action: () -> Unit) {
        delegate.whenFinished(action)
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun addErrorListener(listener: (Serializable) -> Unit) {
        delegate.addErrorListener(listener)
    }

    override fun removeErrorListener(listener: (Serializable) -> Unit) {
        delegate.removeErrorListener(listener)
    }
}
