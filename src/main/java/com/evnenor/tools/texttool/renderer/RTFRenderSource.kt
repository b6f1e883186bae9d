/*
 * Adapts an EE4ACarotaWrapper to the rendering pipeline as a source that is always loaded: load
 * and clear do nothing, and a load listener is told at once. One renderer is created lazily and
 * reused, while each createRenderCommand call makes a fresh RTFRenderCommand with its own rect
 * state.
 */
package com.evnenor.tools.texttool.renderer

import android.graphics.PointF
import com.evnenor.gui.puppets.rendering.command.IRenderCommand
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.rendering.renderer.IRenderer
import com.evnenor.tools.texttool.EE4ACarotaWrapper

class RTFRenderSource(val carotaWrapper: EE4ACarotaWrapper) : IRenderSource {

    var sourceId: String = ""
    override val size = PointF()

    override fun getId(): String = sourceId

    override fun load() = Unit
    override fun clear() = Unit

    override fun isLoaded() = true

    override fun isRegionDecodable() = true

    private val rendererLazy = lazy { RtfSourceRenderer(this) }
    override fun getRenderer(): IRenderer {
        return rendererLazy.value
    }

    override fun createRenderCommand(): IRenderCommand = RTFRenderCommand(this)

    override fun addLoadListener(loadListener: IRenderSource.ILoadListener) =
            loadListener?.onLoaded() ?: Unit
}
