/*
 * Gives the z-position where a canvas layer begins, counted as the puppets in the layers before
 * it.
 */
package com.evnenor.utility

import com.evnenor.core.types.puppetsfamilies.MCCanvas
import java.util.UUID

class LayerZPosition
    constructor(
        val zPosition: Int
    ) {
    companion object Creator {
        /**
         * Null layers are skipped, and an unmatched UUID yields the total. Example: layers of 3
         * and 2 puppets put the third layer at 5.
         */
        fun ofLayer(canvas: MCCanvas, layerUID: UUID): LayerZPosition {
            var zPosition = 0
            val layersCount = canvas.layersCount
            for (i in 0 until layersCount) {
                val layer = canvas.getLayer(i) ?: continue
                if (layer.uniqueID == layerUID) {
                    break
                }
                zPosition += layer.puppetsList.size
            }
            return LayerZPosition(zPosition)
        }
    }
}
