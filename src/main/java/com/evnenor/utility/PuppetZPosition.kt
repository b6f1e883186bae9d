/*
 * Finds a puppet by its unique ID and reports the canvas, layer family, puppet and its index in
 * that layer. Layers are searched in order: background, foreground, then pointers. A slide search
 * tries the main canvas first and then the mask canvas. A not-found IllegalStateException from the
 * first canvas triggers the second search, and failure on both raises a slide-level error.
 * CreatorForVisible replaces only the per-layer scan, so both search entry points inherit its
 * visibility filter.
 */
package com.evnenor.utility

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.enums.Visibility
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily
import java.util.UUID

open class PuppetZPosition {

    open class Creator {
        fun findPuppetInCanvas(canvas: MCCanvas, puppetUID: UUID): SearchResult {
            return findInLayer(canvas ,canvas.backgroundLayer, canvas.backgroundLayerPuppets, puppetUID)
                ?: findInLayer(canvas, canvas.foregroundLayer, canvas.foregroundLayerPuppets, puppetUID)
                ?: findInLayer(canvas, canvas.pointersLayer, canvas.pointerLayerPuppets, puppetUID)
                ?: throw IllegalStateException("Puppet $puppetUID does not belong to canvas ${canvas.uniqueID}")
        }

        open fun findInLayer(
            canvas: MCCanvas,
            family: MCPuppetFamily,
            puppets: List<IGraphicPuppet<*>>,
            puppetUID: UUID
        ): SearchResult? {
            // The loop walks a copy of the list, so the index is the puppet's position in the
            // whole layer.
            for ((index, puppet) in puppets.toList().withIndex()) {
                if (puppet.uniqueID == puppetUID) {
                    return SearchResult(canvas, family, puppet, index)
                }
            }

            // Returning null lets findPuppetInCanvas move on to the next layer through its elvis
            // chain.
            return null
        }

        fun findPuppetInSlide(slide: ISlide, puppetUID: UUID): SearchResult {
            return try {
                findPuppetInCanvas(slide.canvas, puppetUID)
            } catch (e: IllegalStateException) {
                try {
                    findPuppetInCanvas(slide.maskCanvas, puppetUID)
                } catch (e1: IllegalStateException) {
                    // Both canvases failed; the two inner exceptions are dropped.
                    throw IllegalStateException("Puppet $puppetUID does not belong to slide ${slide.uniqueID}")
                }
            }
        }

        data class SearchResult(
            val canvas: MCCanvas,
            val family: MCPuppetFamily,
            val puppet: IGraphicPuppet<*>,
            val index: Int
        )
    }

    open class CreatorForVisible(val visibleOnly: Boolean) : Creator() {
        final override fun findInLayer(
            canvas: MCCanvas,
            family: MCPuppetFamily,
            puppets: List<IGraphicPuppet<*>>,
            puppetUID: UUID
        ): SearchResult? {
            var index = 0
            for (puppet in puppets.toList()) {
                // With visibleOnly set, hidden puppets are skipped and cannot match, and only
                // visible ones advance the index. For example, in layer [A visible, B hidden, C
                // visible], C gets index 1 with visibleOnly and index 2 without it.
                if (visibleOnly.not() || puppet.visibilityState == Visibility.Visible) {
                    if (puppet.uniqueID == puppetUID) {
                        return SearchResult(canvas, family, puppet, index)
                    }

                    index++
                }
            }

            return null
        }
    }
}
