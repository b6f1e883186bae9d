/*
 * Hands the loaded project to the assets cache from a task on a ThreadPoolCloseable created for
 * this call. process returns without waiting, and the cache receives onFinished.
 */
package com.evnenor.animationprojectload.postloadcommands

import com.evnenor.animationprojectload.loadproject.IProcessProjectCommand
import com.evnenor.collab.assetscache.IAssetsCache
import com.evnenor.core.interfaces.IProject
import com.evnenor.utility.threadpool.ThreadPoolCloseable
import com.evnenor.utility.threadpool.ThreadPoolManager

class ApplyAssetsCacheCommand(
    private val assetsCache: IAssetsCache
) : IProcessProjectCommand {

    override fun process(project: IProject, onFinished: () -> Unit) {
        val threadPoolManager: ThreadPoolManager = ThreadPoolCloseable(1)

        threadPoolManager.submit {
            assetsCache.projectDidLoad(project, onFinished)
            // The pool is shut down from inside its own task once projectDidLoad returns, so each
            // call's pool is released.
            threadPoolManager.shutdown()
        }
    }
}
