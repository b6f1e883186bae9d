package com.evnenor.gui.puppets.rendering

import com.evnenor.gui.puppets.rendering.renderSource.IRenderSourceCache
import com.evnenor.gui.puppets.rendering.scheduling.IRenderScheduler

/**
 * View capable of rendering itself asynchronously.
 */
interface IAsyncRenderableView {
    /**
     * Sets the scheduler for the view.
     * */
    fun setRenderScheduler(scheduler: IRenderScheduler)

    /**
     * Sets the cache for the view.
     * */
    fun setRenderSourceCache(cache: IRenderSourceCache)

    /**
     * whether we require that user calls render() first before this view shows its invalidate()s on canvas
     * */
    fun setRenderOnDemand(value: Boolean)

    /**
     * Limits the width, in pixels, used for visible rendering.
     */
    fun setMaxVisibleWidth(value: Float)

    /**
     * The listener fires once the render has finished.
     */
    fun render(immediately: Boolean, listener: IRenderFinishListener?)

    /**
     * Subscribed to listen the render process
     */
    fun interface IRenderFinishListener {
        fun onRenderFinished()
    }
}
