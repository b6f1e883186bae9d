/*
 * Contract for sharing render sources per asset id among puppet owners: owners add or acquire
 * sources, and releasing an owner may fire the released callback.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import com.evnenor.core.puppets.IGraphicPuppet

interface IRenderSourceCache {
    fun interface IReleasedListener {
        fun onReleased(owner: IGraphicPuppet<*>, source: IRenderSource)
    }

    fun releaseOwner(owner: IGraphicPuppet<*>)
    fun addSource(owner: IGraphicPuppet<*>, assetId: String, source: FileRenderSource)
    fun acquireSources(owner: IGraphicPuppet<*>, assetId: String) : Set<IRenderSource>
}
