/*
 * Builds the child payloads of a combined operation that swaps one puppet for a list of others in
 * the same layer. The original is removed first, then each replacement is added at consecutive
 * top-down indices, starting from the original's index.
 */
package com.evnenor.tools.operationwrappers

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.operations.CombinedOperation
import com.evnenor.utility.SlideUtility
import com.evnenor.utility.getTopDownIndex

class ReplaceWithPuppetsOperationWrapper(
    private val originalPuppet : IGraphicPuppet<*>,
    private val replacementPuppets : List<IGraphicPuppet<*>>,
    private val canvas: MCCanvas,
    private val slide: ISlide
) : BaseCombinedOperationWrapper(canvas) {

    override fun buildChildPayloads(combinedOperation: CombinedOperation): ArrayList<CombinedOperation.Payload.ChildPayload> {
        val childPayloads = arrayListOf<CombinedOperation.Payload.ChildPayload>()

        val puppet = originalPuppet
        val slide = this.slide
        val puppetLayer = SlideUtility.getPuppetLayer(slide, puppet)
        // The index is read before the removal payload is built. With the original at index 2,
        // three replacements go to 2, 3 and 4, in list order.
        var index =slide.getTopDownIndex(puppet)
        val canvas = canvas

        childPayloads += createRemoveChildPayload(combinedOperation, puppet, canvas)

        // An empty replacement list yields only the removal payload.
        replacementPuppets.forEach { replacementPuppet ->
            childPayloads += createAddChildPayload(combinedOperation, replacementPuppet, puppetLayer, listOf(index), canvas)
            index++
        }
        return childPayloads
    }
}
