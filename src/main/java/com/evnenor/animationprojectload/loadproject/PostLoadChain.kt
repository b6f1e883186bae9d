/*
 * Wraps a load command so that, after it loads, each process command runs on the loaded project in
 * the given order before the caller's whenLoaded function. link folds the commands into nested
 * ChainLink wrappers, with the last command outermost. Every other call, including listeners,
 * whenFinished and cancel, passes straight down to the source. With no commands, the chain is the
 * source itself.
 */
package com.evnenor.animationprojectload.loadproject

import com.evnenor.animationprojectload.LoadProjectResult
import java.io.Serializable

class PostLoadChain(source: ILoadProjectCommand, vararg commands: IProcessProjectCommand) : ILoadProjectCommand {
    private val chain: ILoadProjectCommand

    init {
        chain = link(source, *commands)
    }

    /**
     * There is one wrapper per command, and only whenLoaded differs from plain delegation.
     */
    class ChainLink(private val chain: ILoadProjectCommand, private val processCommand: IProcessProjectCommand) : ILoadProjectCommand {
        override fun addStartListener(listener: (Serializable) -> Unit) {
            chain.addStartListener(listener)
        }

        override fun addFinishListener(listener: (Serializable) -> Unit) {
            chain.addFinishListener(listener)
        }

        override fun addErrorListener(listener: (Serializable) -> Unit) {
            chain.addErrorListener(listener)
        }

        override fun removeStartListener(listener: (Serializable) -> Unit) {
            chain.removeStartListener(listener)
        }

        override fun removeFinishListener(listener: (Serializable) -> Unit) {
            chain.removeFinishListener(listener)
        }

        override fun removeErrorListener(listener: (Serializable) -> Unit) {
            chain.removeErrorListener(listener)
        }

        override fun whenFinished(function: () -> Unit) {
            chain.whenFinished(function)
        }

        override fun cancel() {
            chain.cancel()
        }

        override fun whenLoaded(function: (LoadProjectResult) -> Unit) {
            // Example with commands A and B: the source loads, A processes the project, its
            // callback runs B, and B's callback calls function. A command that never calls back
            // stops the chain at that point.
            chain.whenLoaded { result -> processCommand.process(result.project) { function(result) } }
        }

    }

    override fun addStartListener(listener: (Serializable) -> Unit) {
        chain.addStartListener(listener)
    }

    override fun addFinishListener(listener: (Serializable) -> Unit) {
        chain.addFinishListener(listener)
    }

    override fun addErrorListener(listener: (Serializable) -> Unit) {
        chain.addErrorListener(listener)
    }

    override fun removeStartListener(listener: (Serializable) -> Unit) {
        chain.removeStartListener(listener)
    }

    override fun removeFinishListener(listener: (Serializable) -> Unit) {
        chain.removeFinishListener(listener)
    }

    override fun removeErrorListener(listener: (Serializable) -> Unit) {
        chain.removeErrorListener(listener)
    }

    override fun whenFinished(function: () -> Unit) {
        chain.whenFinished(function)
    }

    /**
     * Cancellation reaches only the source; process commands receive no cancel.
     */
    override fun cancel() {
        chain.cancel()
    }

    override fun whenLoaded(function: (LoadProjectResult) -> Unit) {
        chain.whenLoaded(function)
    }

    companion object {
        /**
         * fold starts from source, so [A, B] yields ChainLink(ChainLink(source, A), B).
         */
        fun link(source: ILoadProjectCommand, vararg commands: IProcessProjectCommand): ILoadProjectCommand =
            commands.fold(source) { currentSource, command ->
                ChainLink(currentSource, command)
            }
    }

}
