/*
 * Locates a puppet in a slide and gives its view z-position as a base chosen by puppet type plus
 * the puppet's index in its family.
 */
package com.evnenor.utility

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily
import java.util.UUID

class PuppetViewZPosition
    constructor(
        canvas: MCCanvas,
        family: MCPuppetFamily,
        index: Int,
        val zPosition: Int,
    ) : PuppetZPosition() {
    class Creator : PuppetZPosition.Creator() {
        fun ofPuppet(slide: ISlide, puppetUID: UUID): PuppetViewZPosition {
            val (canvas, family, puppet, index) = findPuppetInSlide(slide, puppetUID)
            val type = puppet.type

            // Erasers start after the non-pointer canvas puppets, and pointers start after those
            // plus all mask canvas puppets. Any other type starts at its family layer's
            // LayerZPosition.
            val zPosition = if (type == "MCEraserPuppet") {
                // erasers follow the canvas puppets that are not on the pointer layer
                slide.canvasPuppets.size - slide.canvas.pointerLayerPuppets.size
            } else if (type == "MCPointerPuppet") {
                // pointers follow the other canvas puppets and the mask canvas puppets
                slide.canvasPuppets.size - slide.canvas.pointerLayerPuppets.size + slide.maskCanvasPuppets.size
            } else {
                LayerZPosition.ofLayer(canvas, family.uniqueID).zPosition
            }

            // The index is added to every base, so base 7 and index 2 give 9.
            return PuppetViewZPosition(canvas, family, index, zPosition + index)
        }
    }
}
