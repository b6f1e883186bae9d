/*
 * Extension used when a drawing is covered by an eraser: it edits the target puppet's recording
 * and keeps that edit undoable. The op passed in must carry an UndoCompositeOperation as its
 * undoAction. affectedTargets collects, for each operation, the puppets that were really edited.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange
import com.evnenor.core.recording.mcie2.tracktypes.TrackName
import com.evnenor.operations.Operation
import com.evnenor.operations.RecordingEditionOperation
import com.evnenor.operations.recordedition.DeleteInTimeRangeEditionInfo
import com.evnenor.tools.undotool.operationsundo.UndoCompositeOperation

// Deletes the drawing track within the eraser's range and appends that edition to the erase operation's undo.
internal fun ErasersSnapshotsProcessor.deleteInTimeRange(
    targetPuppet: IGraphicPuppet<*>,
    range: MCRange,
    op: Operation<*>,
    affectedTargets: MutableMap<Operation<*>, MutableList<IGraphicPuppet<*>>>
) {
    // This cast throws unless the target is a drawing puppet; TargetCoveredListener calls this
    // only for IDrawingPuppetBase targets.
    val puppet: IPuppet<*> = targetPuppet as IDrawingPuppetBase<*>
    val trackIds = listOf(TrackName.TrackNameDrawing)
    val trackManager = puppet.trackManager
    // With no subtracks in the range, nothing is edited or recorded, so affectedTargets lists only
    // changed puppets.
    if ((trackManager as IDrawingPuppetTrackManager).drawingTrack.hasSubtracksInRange(range)) {
        val comp = op.undoAction as UndoCompositeOperation
        val recEdition = RecordingEditionOperation(targetPuppet as IMCObject, true, false)
        val deleteInfo = DeleteInTimeRangeEditionInfo(MCTimeRange(range))
        recEdition.payload = RecordingEditionOperation.Payload(trackIds, deleteInfo)
        // The deletion is applied here, before it is added to the composite undo.
        recEdition.doPrepare()
        recEdition.doExecute()
        comp.operations.add(recEdition)
        // getOrPut creates the list for the first target of op; a target covered twice is listed
        // twice.
        affectedTargets.getOrPut(op) { arrayListOf() }.add(targetPuppet)
    }
}
