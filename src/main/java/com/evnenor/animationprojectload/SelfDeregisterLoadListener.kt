/*
 * Handles a single loaded result or error, then removes itself from both listener sets of service
 * and clears service.
 */
package com.evnenor.animationprojectload

abstract class SelfDeregisterLoadListener : IProjectLoadObservable.ILoadedListener, IProjectLoadObservable.IErrorListener {
    protected abstract fun onErrorReported()
    /**
     * The caller must set service for deregistration to work; while it is null, nothing is
     * removed.
     */
    var service: ProjectLoadingService? = null

    abstract fun handleResult(result: LoadProjectResult)

    override fun onError() {
        onErrorReported()
        deregister()
    }

    protected open fun deregister() {
        service?.apply {
            removeLoadedListener(this@SelfDeregisterLoadListener)
        }
        service?.apply {
            removeListener(this@SelfDeregisterLoadListener)
        }
        service = null
    }

    override fun onLoaded(result: LoadProjectResult) {
        // The result is handled before deregistration, so handleResult still runs while the
        // listener is registered.
        handleResult(result)
        deregister()
    }
}
