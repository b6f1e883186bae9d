/*
 * Collects one grouped undo step for each line drawn during a multi-finger drawing. Each step
 * keeps the puppet's live drawing track, a copy of that track made when the line was added, the
 * visible drawing range and the line. Undo first runs the grouped steps through GroupUndoAction.
 * It then uses the last step's puppet and range to settle the selection and refreshes the
 * timeline.
 */
package com.evnenor.tools.undotool.operationsundo

import com.evnenor.core.interfaces.IActivityServices
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.tools.undotool.GroupUndoAction
import com.evnenor.tools.undotool.UndoTrackChangeAction
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

class UndoManyFingersDrawOperation internal constructor(private val activityServices: IActivityServices) :
    GroupUndoAction(), IUndoManyFingersDrawOperation
{
    override fun addDrawnLine(puppet: IDrawingPuppetBase<*>?, lineData: EEDrawingLine) {
        // puppet must be non-null and its trackManager an IDrawingPuppetTrackManager, or the cast
        // throws; after the cast, puppet is known to be non-null.
        val trackManager = puppet?.trackManager as IDrawingPuppetTrackManager
        val drawingTrack = trackManager.drawingTrack
        val drawingTrackCopy = MCTrack(drawingTrack)

        val range = puppet.drawing.visableDrawingRange

        val drawOperation = UndoDrawOperation(puppet, range, drawingTrack, drawingTrackCopy, lineData)
        addAction(drawOperation)
    }

    override fun undo(): Boolean {
        super.undo()
        if (actions.isNotEmpty()) {
            // Relies on every action in the group being an UndoDrawOperation, which is what
            // addDrawnLine adds.
            val lastUndoAction = actions.last() as UndoDrawOperation
            val puppet = lastUndoAction.puppet
            if (puppet != null) {
                val originalRange = lastUndoAction.originalRange
                if (puppet.canUndo()) {
                    puppet.isRangeValid(originalRange)
                } else {
                    // With nothing left for the puppet to undo, the saved range is selected and
                    // then the selection is cleared.
                    puppet.setSelectedRange(originalRange)
                    puppet.clearSelection()
                }
            }
        }
        activityServices.timelineController.updateTimeline()
        return true
    }

    private class UndoDrawOperation(
        val puppet: IDrawingPuppetBase<*>?,
        val originalRange: EEDrawingRange,
        trackOld: MCITrack?,
        trackNew: MCTrack?,
        val line: EEDrawingLine?
    ) : UndoTrackChangeAction(trackOld, trackNew) {

        /**
         * Returns false without touching the track only when there is no puppet.
         */
        override fun undo(): Boolean {
            if (puppet != null) {
                //restore track to previous state
                super.undo()
                if (line != null) {
                    //revert line drawing
                    if (puppet.drawing.hasLine(line)) {
                        puppet.removeLine(line)
                    } else {
                        puppet.addLine(line)
                    }
                }
                //undo was successful
                return true
            }
            //there was no object to undo with
            return false
        }
    }

}
