/*
 * Wraps another IRenderer so its source loads on a background task while target requests wait
 * behind a small gate. load() schedules a task under the source's id. That task registers a
 * LoadCompletionListener around a LoadCompletion for this wrapper, then loads the source. The four
 * target calls go through requestsExecutor, and every other call passes straight to the wrapped
 * renderer. setRenderScheduler must run before load(), since load() reads the lateinit scheduler.
 */
package com.evnenor.gui.puppets.rendering.renderer

import com.evnenor.gui.puppets.rendering.rendertarget.IRenderTarget
import com.evnenor.gui.puppets.rendering.scheduling.IRenderScheduler
import com.evnenor.gui.puppets.rendering.scheduling.MainThreadExecutor
import java.util.ArrayDeque

internal class AsyncLoadRendererWrapper(
    val renderer: IRenderer
) : IRenderer {

    /**
     * While queueing is true, submitted functions collect in pending in arrival order. Once
     * cleared is true, everything submitted is dropped.
     */
    internal class RequestsExecutor(val mainThreadExecutor: MainThreadExecutor) {
        val pending = ArrayDeque<() -> Unit>()
        var cleared = false
        var queueing = true

        /**
         * cleared is checked first, so after clear() a call is discarded even while queueing is
         * still true. With queueing false, the function runs at once on the calling thread.
         */
        fun submit(function: () -> Unit) {
            if (cleared) return
            if (queueing) {
                pending.add(function)
            } else {
                function()
            }
        }
    }

    override fun load() {
        val loadCompletion = LoadCompletion(this)
        // The listener is added before the source's load() is called, so a load that reports
        // completion during that call still reaches the completion object.
        val action = {
            renderSource.addLoadListener(LoadCompletionListener(loadCompletion))
            renderSource.load()
        }
        renderScheduler.scheduleBackground(renderSource.getId(), action)
    }

    override fun process(args: List<OwnedRenderResult>) {
        renderer.process(args)
    }

    override fun pause() {
        renderer.pause()
    }

    override fun clear() {
        // Nothing in this class sets cleared back to false, so target requests made after clear()
        // are ignored.
        requestsExecutor.cleared = true
        requestsExecutor.pending.clear()
        renderer.clear()
    }

    override val renderSource get() = renderer.renderSource

    private lateinit var renderScheduler: IRenderScheduler

    override fun setRenderScheduler(scheduler: IRenderScheduler) {
        this.renderScheduler = scheduler
        renderer.setRenderScheduler(scheduler)
    }

    val requestsExecutor = RequestsExecutor(MainThreadExecutor())

    override fun requestRender(
        target: IRenderTarget,
        skippable: Boolean,
        listener: IFrameRenderedListener
    ) {
        requestsExecutor.submit {
            renderer.requestRender(target, false, listener)
        }
    }

    override fun releaseTarget(target: IRenderTarget) {
        requestsExecutor.submit {
            renderer.releaseTarget(target)
        }
    }

    override fun setMaxVisibleWidth(maxVisibleWidth: Float) {
        renderer.setMaxVisibleWidth(maxVisibleWidth)
    }

    override fun getRenderResult(target: IRenderTarget): OwnedRenderResult? =
        renderer.getRenderResult(target)

    override fun requestFrameAsync(target: IRenderTarget, listener: IFrameRenderedListener) {
        requestsExecutor.submit {
            renderer.requestFrameAsync(target, listener)
        }
    }

    override fun stop() {
        renderer.stop()
    }

    override fun getCachedMemoryBytes(): Long = renderer.getCachedMemoryBytes()

    override fun enqueueRender(target: IRenderTarget, callback: IFrameRenderedListener) {
        requestsExecutor.submit {
            renderer.enqueueRender(target, callback)
        }
    }
}
