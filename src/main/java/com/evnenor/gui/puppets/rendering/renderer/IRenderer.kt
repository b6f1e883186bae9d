/*
 * Contract for a renderer: loading and lifecycle of a render source, frame requests for render
 * targets, and queries on results, cached memory and width limits. AsyncLoadRendererWrapper
 * implements it by delegating to another instance, and OwnedRenderResult.isValidFor reads
 * renderSource through it.
 */
package com.evnenor.gui.puppets.rendering.renderer

import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.rendering.rendertarget.IRenderTarget
import com.evnenor.gui.puppets.rendering.scheduling.IRenderScheduler

interface IRenderer {
    fun load()

    fun process(results: List<OwnedRenderResult>)

    fun pause()

    fun clear()

    val renderSource: IRenderSource

    fun requestRender(target: IRenderTarget, isRendered: Boolean, listener: IFrameRenderedListener)

    fun releaseTarget(target: IRenderTarget)

    fun stop()

    fun getCachedMemoryBytes(): Long

    fun requestFrameAsync(target: IRenderTarget, listener: IFrameRenderedListener)

    fun getRenderResult(target: IRenderTarget): OwnedRenderResult?

    fun enqueueRender(target: IRenderTarget, callback: IFrameRenderedListener)

    fun setMaxVisibleWidth(maxVisibleWidth: Float)

    fun setRenderScheduler(scheduler: IRenderScheduler)
}
