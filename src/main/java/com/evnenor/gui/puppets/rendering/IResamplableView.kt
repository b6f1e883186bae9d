package com.evnenor.gui.puppets.rendering

/**
 * The same as IAsyncRenderableView but for resampling images
 */
interface IResamplableView {
    fun getResampleFactor(): Int

    fun getCachedMemoryBytes(): Long

    /**
     * The callback gets a success flag.
     */
    fun resample(factor: Int, callback: (Boolean) -> Unit)

    fun clearCache()

    fun render(immediately: Boolean, listener: IAsyncRenderableView.IRenderFinishListener?)

    fun recycle()
}
