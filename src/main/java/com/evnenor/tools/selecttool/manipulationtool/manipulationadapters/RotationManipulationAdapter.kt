/*
 * Sends rotation-handle events to a ToolOperationHelper, wrapped in a
 * HandToolOperationHelperPayload together with the puppets to rotate. A puppet family contributes
 * its puppetsList; any other puppet becomes a single-item list. The operation count is the
 * helper's pointer count, so toolOperationHelper must be assigned before either method is called.
 */
package com.evnenor.tools.selecttool.manipulationtool.manipulationadapters

import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.tools.operationshelpers.ToolOperationHelper
import com.evnenor.tools.operationwrappers.tooloperationhelperpayload.HandToolOperationHelperPayload
import com.evnenor.tools.selecttool.manipulationtool.ManipulationData

class RotationManipulationAdapter : IPuppetManipulationFacade {
    lateinit var toolOperationHelper: ToolOperationHelper

    override fun getOperationCount(data: ManipulationData): Int {
        return toolOperationHelper.pointerCount
    }

    override fun handleMotionEvent(data: ManipulationData) {
        val puppets = if (data.puppet is MCGraphicPuppetFamily) {
            (data.puppet as MCGraphicPuppetFamily).puppetsList!!
        } else {
            listOf(data.puppet as IGraphicPuppet<*>)
        }

        toolOperationHelper.handleEvent(
            HandToolOperationHelperPayload(data.event, puppets, true)
        )
    }
}
