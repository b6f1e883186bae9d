package com.evnenor.animationprojectload.createproject

import com.evnenor.animationprojectload.BlankProjectResultConverterCommand
import com.evnenor.animationprojectload.loadproject.ILoadProjectCommand
import com.evnenor.core.Project

/**
 * Pure delegate: every listener, callback and cancel call is forwarded unchanged to the wrapped
 * blank-project command, so it adds only the ILoadProjectCommand type.
 */
class CreateProjectCommand(
    private val blankProjectCommand: BlankProjectResultConverterCommand
) : ILoadProjectCommand {

    override fun removeErrorListener(listener: (MMProjectLoadingState) -> Unit) {
        blankProjectCommand.removeErrorListener(listener)
    }

    override fun addFinishListener(listener: (MMProjectLoadingState) -> Unit) {
        blankProjectCommand.addFinishListener(listener)
    }

    override fun whenFinished(callback: (() -> Unit)?) {
        blankProjectCommand.whenFinished(callback)
    }

    override fun cancel() {
        blankProjectCommand.cancel()
    }

    override fun removeStartListener(listener: (MMProjectLoadingState) -> Unit) {
        blankProjectCommand.removeStartListener(listener)
    }

    override fun removeFinishListener(listener: (MMProjectLoadingState) -> Unit) {
        blankProjectCommand.removeFinishListener(listener)
    }

    override fun addStartListener(listener: (MMProjectLoadingState) -> Unit) {
        blankProjectCommand.addStartListener(listener)
    }

    override fun whenLoaded(callback: ((Project) -> Unit)?) {
        blankProjectCommand.whenLoaded(callback)
    }

    override fun addErrorListener(listener: (MMProjectLoadingState) -> Unit) {
        blankProjectCommand.addErrorListener(listener)
    }
}
