/*
 * Deletes a time range from a drawing puppet's drawing track and removes the strokes that only the
 * deleted part had revealed. Each MCDrawingFrame's visibleLinesRangeLength is read as a count of
 * visible lines, so line number n is line index n-1. The range is removed from the track on every
 * call. The drawing is rewritten and an undo action returned only when the drawing has lines and
 * the removal produced subtracks.
 */
package com.evnenor.tools.timelinetool.timelineeditor.rangedeleters

import com.evnenor.core.puppets.drawingpuppet.rangeOf
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.recording.mcie2.trackmanagers.MCDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.operations.recordedition.DeleteInTimeRangeEditionInfo
import com.evnenor.tools.timelinetool.timelineeditor.interfaces.ITimelineEditorOperation
import com.evnenor.tools.undotool.IUndoAction
import com.evnenor.tools.undotool.timelineeditor.UndoTimelineDrawingTrackRangeDeleteAction
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLineList
import com.weltaren.whiteboard.sdk.wrappers.VectorMCUInteger
import java.util.TreeSet

/**
 * The puppet and the range are fixed at construction, and all of the work happens in
 * createUndoAction.
 */
class DrawingTrackRangeDeleter(info: DeleteInTimeRangeEditionInfo, drawingBase: IDrawingPuppetBase<*>) : ITimelineEditorOperation {
    private val drawingPuppet: IDrawingPuppetBase<*> = drawingBase
    private val range = MCRange(info.timeRange.offset, info.timeRange.duration)
    override fun createUndoAction(): IUndoAction? {
        val drawing = drawingPuppet.drawing
        val track = (drawingPuppet.trackManager as MCDrawingPuppetTrackManager).drawingTrack
        // This track object is built before removeRange runs, and it is given to the undo action
        // as both its second argument and its sourceTrack.
        val dTrack = MCTrack(track)
        val subtracks = track.removeRange(range)
        if (drawing.linesCount() > 0 && subtracks.isNotEmpty()) {
            var resetDrawing = false
            val currInitialFrame = track.initialFrame as MCDrawingFrame
            // The drawing is reset only when three things hold: the initial frame shows some
            // lines, the earliest removed subtrack starts at that same count, and the first
            // remaining subtrack starts at a different count. For example, counts of 3, 3 and 5
            // trigger a reset.
            if (currInitialFrame.visibleLinesRangeLength != 0) {
                val firstFrame = subtracks.sortedBy { it.range.offset }.getOrNull(0)?.getFrame(0) as? MCDrawingFrame
                if (firstFrame != null) {
                    if (currInitialFrame.visibleLinesRangeLength == firstFrame.visibleLinesRangeLength) {
                        val firstFrameNotMeterialized = track.getSubtrack(0)?.getFrame(0)
                        val firstFrameMaterialized = firstFrameNotMeterialized as? MCDrawingFrame
                        resetDrawing = firstFrameMaterialized != null && currInitialFrame.visibleLinesRangeLength != firstFrameMaterialized.visibleLinesRangeLength
                    }
                }
            }

            // A TreeSet keeps the indices sorted and free of duplicates, which headSet and
            // descendingSet below rely on.
            val linesToRemove = TreeSet<Long>()
            for (subtrack in subtracks) {
                // Every count from a removed subtrack's first frame to its last frame is a
                // candidate, inclusive of both ends. For example, a subtrack going from 4 to 6
                // proposes indices 3, 4 and 5.
                var i = (subtrack.getFrame(0) as MCDrawingFrame).visibleLinesRangeLength.toLong()
                val sub = subtrack.lastFrame as MCDrawingFrame
                val end = sub.visibleLinesRangeLength.toLong()
                while (i <= end) {
                    var shouldAdd = true
                    //search for frame in any track that has specific length
                    for (j in track.subtrackList.size - 1 downTo 0) {
                        val tempFrame = track.subtrackList[j].lastFrame as MCDrawingFrame
                        if (tempFrame.visibleLinesRange.length == i.toInt()) {
                            shouldAdd = false
                            break
                        }
                    }
                    if (shouldAdd) {
                        linesToRemove.add(i - 1) // lines count always i+1, so -1
                    }
                    i++
                }
            }
            if (!resetDrawing) {
                val currInitialFrame = (track.initialFrame as MCDrawingFrame)
                // Indices below the initial frame's count stay in the drawing. For example, with
                // an initial count of 3, indices 0 to 2 are dropped from the set.
                linesToRemove.headSet(currInitialFrame.visibleLinesRangeLength.toLong(), false).clear()
            }
            // The removed lines are kept so the undo action can put them back.
            val deletedLines = drawing.removeLines(VectorMCUInteger(linesToRemove))
            // Going from the highest index down keeps the comparisons right. For example, removing
            // line numbers 5 and 6 from a frame of length 6 gives 6 to 5, then 5 to 4. Going
            // upward would stop at 5.
            for (removedIndex in linesToRemove.descendingSet()) {
                val removedLineNumber = removedIndex + 1
                for (subtrack in track.subtrackList) {
                    val firstFrame = subtrack.getFrame(0) as MCDrawingFrame
                    val lastFrame = subtrack.lastFrame as MCDrawingFrame
                    // A subtrack whose first and last frames are both below the removed number is
                    // skipped without visiting its frames.
                    if (firstFrame.visibleLinesRangeLength < removedLineNumber && lastFrame.visibleLinesRangeLength < removedLineNumber) {
                        continue
                    }
                    for (frame in subtrack.frames) {
                        val range = (frame as MCDrawingFrame).visibleLinesRange
                        if (range.length >= removedLineNumber) {
                            range.length -= 1
                        }
                    }
                }
            }
            if (resetDrawing) {
                track.initialFrame = MCDrawingFrame(0, 0, 0, 0)
            }
            val lines = drawing.lines
            // While subtracks remain, the range comes from all remaining lines. Otherwise it comes
            // from the initial frame.
            val range = if (track.subtracksCount > 0) lines.rangeOf() else (track.initialFrame as MCDrawingFrame).toDrawingRange()
            drawingPuppet.drawing = EEDrawing.Instance(EEDrawingLineList(lines), range)
            // This uses the first subtrack in removeRange's order, not the offset-sorted one, and
            // subtracts 1 to turn a count into an index.
            val newDrawingIndex = (subtracks[0].getFrame(0) as MCDrawingFrame).visibleLinesRangeLength - 1
            return UndoTimelineDrawingTrackRangeDeleteAction(track, dTrack).apply {
                puppet = drawingPuppet
                this.deletedLines = deletedLines
                startIndex = newDrawingIndex
                sourceTrack = dTrack
            }
        }
        // No undo action is returned when the drawing was left untouched.
        return null
    }
}
