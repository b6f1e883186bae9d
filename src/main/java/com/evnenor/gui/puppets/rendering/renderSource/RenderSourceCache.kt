/*
 * Keeps render sources in a SharedCache keyed by asset id. When the last owner of an entry is
 * released, each source in it goes to releasedListener and is then cleared. Afterwards the owner's
 * existing view, if viewsProvider finds one, is asked to redraw through postInvalidate.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import android.view.View
import com.evnenor.core.puppets.IGraphicPuppet

class RenderSourceCache : IRenderSourceCache {
    var releasedListener: IRenderSourceCache.IReleasedListener? = null

    /**
     * Finds the existing view of a puppet without creating one; a view still showing a source that
     * left the cache is redrawn.
     */
    @JvmField
    var viewsProvider: ((IGraphicPuppet<*>) -> View?)? = null
    private val sharedCache = SharedCache<IRenderSource>()

    init {
        sharedCache.modificationListener = object : SharedCache.IModificationListener<IRenderSource> {
            override fun onEntryRemoved(owner: IGraphicPuppet<*>, value: IRenderSource) {
                // Sources are cleared only when a releasedListener is set; without one they are
                // just removed from the cache.
                releasedListener?.let {
                    it.onReleased(owner, value)
                    value.clear()
                }
                viewsProvider?.invoke(owner)?.postInvalidate()
            }
        }
    }

    override fun releaseOwner(owner: IGraphicPuppet<*>) {
        sharedCache.releaseOwner(owner)
    }

    override fun addSource(owner: IGraphicPuppet<*>, assetId: String, source: FileRenderSource) {
        sharedCache.addEntry(owner, assetId, source)
    }

    override fun acquireSources(owner: IGraphicPuppet<*>, assetId: String) : Set<IRenderSource> {
        return sharedCache.getEntry(owner, assetId)
    }

    /**
     * Returns the first source added under that asset id without registering any owner.
     */
    fun getSource(id: String) : IRenderSource? {
        return sharedCache.getFirstEntry(id)
    }
}
