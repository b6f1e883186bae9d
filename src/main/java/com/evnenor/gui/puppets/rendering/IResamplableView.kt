package com.evnenor.gui.puppets.rendering

/**
 * The same as IAsyncRenderableView but for resampling images
 */
interface IResamplableView {
    val resampleFactor: Int

    val cachedMemoryBytes: Long

    /**
     * The callback gets a success flag and may be null.
     */
    fun resample(factor: Int, callback: ((Boolean) -> Unit)?)

    fun clearCache()

    fun render(immediately: Boolean, listener: IAsyncRenderableView.IRenderFinishListener)

    fun recycle()
}
