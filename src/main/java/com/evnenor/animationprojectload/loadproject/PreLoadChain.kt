/*
 * Runs preparation commands on a given project before the wrapped LoadProjectCommand starts
 * loading. link folds the commands into nested ChainLink wrappers. Each wrapper's whenLoaded runs
 * its command first and calls the inner chain's whenLoaded only from that command's callback.
 * Because the outermost wrapper belongs to the last command, the commands run in reverse of the
 * order given. All other calls go straight through to the source.
 */
package com.evnenor.animationprojectload.loadproject

import com.evnenor.core.Project
import com.evnenor.animationprojectload.LoadProjectResult
import java.io.Serializable

class PreLoadChain(project: Project, source: LoadProjectCommand, vararg commands: IProcessProjectCommand) : ILoadProjectCommand {
    private val chain: ILoadProjectCommand

    init {
        chain = link(project, source, *commands)
    }

    /**
     * Every link holds the same project, so all preparation commands act on one instance.
     */
    class ChainLink(private val project: Project, private val chain: ILoadProjectCommand, private val prepareCommand: IProcessProjectCommand): ILoadProjectCommand {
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
         * Cancellation reaches only the load command; preparation commands receive no cancel.
         */
        override fun cancel() {
            chain.cancel()
        }

        override fun whenLoaded(function: (LoadProjectResult) -> Unit) {
            // Example with commands A and B: B runs first, its callback triggers A, and A's
            // callback starts the load. The project passed to each command is the constructor's
            // project, not the loaded output.
            prepareCommand.process(project) { chain.whenLoaded(function) }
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

    override fun cancel() {
        chain.cancel()
    }

    override fun whenLoaded(function: (LoadProjectResult) -> Unit) {
        chain.whenLoaded(function)
    }

    companion object {
        /**
         * fold starts from source, so [A, B] yields ChainLink(ChainLink(source, A), B), with B
         * outermost.
         */
        fun link(project: Project, source: ILoadProjectCommand, vararg commands: IProcessProjectCommand): ILoadProjectCommand =
            commands.fold(source) { currentSource, prepareCommand ->
                ChainLink(project, currentSource, prepareCommand)
            }
    }

}
