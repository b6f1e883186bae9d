/*
 * Joins a load command and four post-load commands into one PostLoadChain and presents it as a
 * single ILoadProjectCommand by forwarding each call. Callers such as
 * OpenExternalProjectCommandFactory pass in commands already built; this class only fixes the
 * order in which they reach the chain.
 */
package com.evnenor.animationprojectload.openproject

import com.evnenor.animationprojectload.LoadProjectResult
import com.evnenor.animationprojectload.loadproject.ILoadProjectCommand
import com.evnenor.animationprojectload.loadproject.PostLoadChain
import com.evnenor.animationprojectload.postloadcommands.ApplyAssetsCacheCommand
import com.evnenor.animationprojectload.postloadcommands.ApplyProjectPathsCommand
import com.evnenor.animationprojectload.postloadcommands.ApplyUserSaveOpenCommand
import com.evnenor.animationprojectload.postloadcommands.CommonProcesCommand
import java.io.Serializable

/**
 * Chain of operation commands for opening main project
 */
internal class OpenProjectCommandsChain(
    command: ILoadProjectCommand,
    applyUserSaveCommand: ApplyUserSaveOpenCommand,
    applyProjectPathsCommand: ApplyProjectPathsCommand,
    applyAssetsCacheCommand: ApplyAssetsCacheCommand,
    commonProcessCommand: CommonProcesCommand
) : ILoadProjectCommand {
    /**
     * Built once in the constructor. PostLoadChain receives the commands in this order: load
     * command, user save, project paths, assets cache, then common processing.
     */
    private val postLoadChain = PostLoadChain(
        command,
        applyUserSaveCommand,
        applyProjectPathsCommand,
        applyAssetsCacheCommand,
        commonProcessCommand
    )

    /**
     * Load and finish callbacks are registered on the whole chain, not on the inner load command.
     */
    override fun whenLoaded(listener: (LoadProjectResult) -> Unit) = postLoadChain.whenLoaded(listener)

    override fun whenFinished(callback: () -> Unit) = postLoadChain.whenFinished(callback)

    override fun cancel() = postLoadChain.cancel()
    override fun addStartListener(listener: (Serializable) -> Unit) = postLoadChain.addStartListener(listener)
    override fun removeStartListener(listener: (Serializable) -> Unit) = postLoadChain.removeStartListener(listener)
    override fun addFinishListener(listener: (Serializable) -> Unit) = postLoadChain.addFinishListener(listener)
    override fun removeFinishListener(listener: (Serializable) -> Unit) = postLoadChain.removeFinishListener(listener)
    override fun addErrorListener(listener: (Serializable) -> Unit) = postLoadChain.addErrorListener(listener)
    override fun removeErrorListener(listener: (Serializable) -> Unit) = postLoadChain.removeErrorListener(listener)
}
