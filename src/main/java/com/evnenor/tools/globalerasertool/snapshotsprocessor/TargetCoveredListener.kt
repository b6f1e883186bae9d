/*
 * Turns a covered-target report into a recording edit. It looks up the eraser's range and its
 * erase operation, then deletes that range through deleteInTimeRange, for drawing targets only.
 * The maps are only read here, and an eraser missing from either map is ignored.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.operations.EraseOperation
import com.evnenor.operations.Operation

class TargetCoveredListener(
    private val rangesByEraser: MutableMap<IEraserPuppet, MCRange>,
    private val pairsByEraser: MutableMap<IEraserPuppet, Pair<EraseOperation, List<IGraphicPuppet<*>>>>,
    private val processor: ErasersSnapshotsProcessor,
    private val affectedTargets: MutableMap<Operation<*>, MutableList<IGraphicPuppet<*>>>
) : ISnapshotsProcessingService.ITargetCoveredListener {

    override fun onTargetCovered(targetPuppet: IGraphicPuppet<*>, eraser: IEraserPuppet) {
        val range = rangesByEraser[eraser] ?: return
        val op = pairsByEraser[eraser]?.first ?: return
        // Other graphic puppets have no effect here, which keeps the cast in deleteInTimeRange
        // from failing.
        if (targetPuppet is IDrawingPuppetBase<*>) {
            processor.deleteInTimeRange(targetPuppet, range, op, affectedTargets)
        }
    }
}
