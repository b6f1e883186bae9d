/*
 * Lets the blank-project result converter command stand in wherever an ILoadProjectCommand is
 * expected, such as the source of a PostLoadChain. Every method forwards unchanged to
 * blankProjectCommand. Listener registration and removal, the finish and load callbacks, and
 * cancellation therefore all behave exactly as that command defines them, and this class adds no
 * state or ordering of its own.
 */
package com.evnenor.animationprojectload.createproject

import com.evnenor.animationprojectload.BlankProjectResultConverterCommand
import com.evnenor.animationprojectload.loadproject.ILoadProjectCommand
import com.evnenor.animationprojectload.LoadProjectResult
import java.io.Serializable

class CreateProjectCommand(
    private val blankProjectCommand: BlankProjectResultConverterCommand
) : ILoadProjectCommand {

    override fun removeErrorListener(listener: (Serializable) -> Unit) {
        blankProjectCommand.removeErrorListener(listener)
    }

    override fun addFinishListener(listener: (Serializable) -> Unit) {
        blankProjectCommand.addFinishListener(listener)
    }

    override fun whenFinished(callback: () -> Unit) {
        blankProjectCommand.whenFinished(callback)
    }

    override fun cancel() {
        blankProjectCommand.cancel()
    }

    override fun removeStartListener(listener: (Serializable) -> Unit) {
        blankProjectCommand.removeStartListener(listener)
    }

    override fun removeFinishListener(listener: (Serializable) -> Unit) {
        blankProjectCommand.removeFinishListener(listener)
    }

    override fun addStartListener(listener: (Serializable) -> Unit) {
        blankProjectCommand.addStartListener(listener)
    }

    /**
     * The result delivered here is whatever BlankProjectResultConverterCommand reports for the
     * chain it wraps.
     */
    override fun whenLoaded(callback: (LoadProjectResult) -> Unit) {
        blankProjectCommand.whenLoaded(callback)
    }

    override fun addErrorListener(listener: (Serializable) -> Unit) {
        blankProjectCommand.addErrorListener(listener)
    }
}
