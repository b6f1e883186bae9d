/*
 * Base render source with a random UUID id, a lazily created SourceRenderer and a size that starts
 * at 0×0. Load listeners wait in a set until notifyLoadListeners runs, which calls each one once
 * and then empties the set. A listener added once the source is already loaded is called at once.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import android.graphics.PointF
import com.evnenor.gui.puppets.rendering.renderer.SourceRenderer
import com.evnenor.gui.puppets.rendering.renderer.IRenderer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

abstract class RenderSource : IRenderSource {

    private val sourceId: String = UUID.randomUUID().toString()

    private val renderer: Lazy<IRenderer> = lazy { SourceRenderer(this) }
    override val size: PointF = PointF()

    /**
     * Copy-on-write set, so the iteration in notifyLoadListeners works on a snapshot and does not
     * fail when a listener is added during it.
     */
    protected val loadListeners = CopyOnWriteArraySet<IRenderSource.ILoadListener>()

    override fun addLoadListener(listener: IRenderSource.ILoadListener) {
        if (isLoaded()) {
            listener.onLoaded()
        } else {
            loadListeners.add(listener)
        }
    }

    override fun load() {
        notifyLoadListeners()
    }

    override fun clear() {
        getRenderer().clear()
    }

    override fun getRenderer(): IRenderer {
        return renderer.value
    }

    protected fun notifyLoadListeners() {
        loadListeners.forEach { listener -> listener.onLoaded() }
        loadListeners.clear()
    }

    override fun getId(): String {
        return sourceId
    }

    override fun toString(): String {
        return "Source - " + getId()
    }

}
