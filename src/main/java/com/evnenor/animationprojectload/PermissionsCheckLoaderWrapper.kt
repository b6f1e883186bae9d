/*
 * Wraps an IProjectLoader so that a successful load is followed by a permission request for the
 * puppets on each slide. If a request is refused or throws, the load result becomes a failure.
 * Every other member is delegated to the wrapped loader. load blocks its calling thread until each
 * answer arrives.
 */
package com.evnenor.animationprojectload

import com.evnenor.animationprojectload.loadproject.IProjectLoader
import com.evnenor.core.interfaces.IProject
import com.evnenor.utility.LambdaP
import com.evnenor.utility.executeSafely
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class PermissionsCheckLoaderWrapper(
    private val loader: IProjectLoader,
) : IProjectLoader by loader {

    override fun load(): Result<IProject> {
        val result = loader.load()
        result.onSuccess { project ->
            // a failed permissions check fails the whole load
            executeSafely { requestProjectPermissions(project) }
                .onFailure { return Result.failure(it) }
        }
        return result
    }

    /**
     * Asks, slide by slide, for the permissions the slide's puppets need and waits for each answer;
     * a refusal throws PermissionsRefusedException.
     */
    private fun requestProjectPermissions(project: IProject) {
        for (index in 0 until project.slideCount) {
            // A null slide is skipped and gets no request.
            val slide = project.getSlide2(index) ?: continue
            // Each slide gets a fresh flag and latch, because the callback may run on another
            // thread.
            val granted = AtomicBoolean(false)
            val answered = CountDownLatch(1)
            ProjectPuppetsPermissionsManager.requestPuppetPermissions(slide, LambdaP { result ->
                granted.set(result)
                answered.countDown()
            })
            // There is no timeout, so a request that is never answered blocks here indefinitely.
            answered.await()
            if (!granted.get()) {
                // The first refusal ends the loop, so later slides are never asked.
                throw PermissionsRefusedException()
            }
        }
    }

    internal class PermissionsRefusedException : RuntimeException()
}
