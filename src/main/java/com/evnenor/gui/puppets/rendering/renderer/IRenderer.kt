package com.evnenor.gui.puppets.rendering.renderer

import com.evnenor.gui.puppets.AsyncRenderablePuppetView
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.rendering.rendertarget.IRenderTarget
import com.evnenor.gui.puppets.rendering.scheduling.IRenderScheduler

/**
 * A renderer turns its render source into frames for render targets and owns the cached results.
 */
internal interface IRenderer {
    fun load()

    fun process(tasks: ArrayList<RenderTask>)

    fun pause()

    fun clear()

    fun getRenderSource(): IRenderSource

    /**
     * The parameter name may differ in implementations; the async wrapper always passes false
     * here.
     */
    fun requestRender(target: IRenderTarget, isRendered: Boolean, listener: IFrameRenderedListener)

    fun releaseTarget(target: AsyncRenderablePuppetView.SourceRenderTarget)

    fun stop()

    fun getCachedMemoryBytes(): Long

    fun requestFrameAsync(target: IRenderTarget, listener: IFrameRenderedListener)

    fun getRenderResult(target: AsyncRenderablePuppetView.SourceRenderTarget): OwnedRenderResult?

    fun enqueueRender(target: IRenderTarget, callback: IFrameRenderedListener)

    fun setMaxVisibleWidth(maxVisibleWidth: Float)

    fun setRenderScheduler(scheduler: IRenderScheduler)
}
