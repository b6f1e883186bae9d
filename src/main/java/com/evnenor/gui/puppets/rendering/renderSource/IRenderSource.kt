/*
 * Contract for something that can be loaded, measured by its size, drawn through a renderer or a
 * render command, and cleared; ILoadListener lets callers wait for loading to finish.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import android.graphics.PointF
import com.evnenor.gui.puppets.rendering.command.IRenderCommand
import com.evnenor.gui.puppets.rendering.renderer.IRenderer

interface IRenderSource {
    val size: PointF

    interface ILoadListener {
        fun onLoaded()
    }

    fun addLoadListener(listener: ILoadListener)
    fun isRegionDecodable() : Boolean
    fun load()
    fun clear()
    fun isLoaded(): Boolean
    fun getRenderer(): IRenderer
    fun createRenderCommand(): IRenderCommand
    fun getId(): String
}
