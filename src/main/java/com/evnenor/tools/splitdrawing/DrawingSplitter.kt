/*
 * Splits one drawing puppet into several, one per line cluster found by an
 * ObservingLineClusterGenerator that is built at construction and observes the puppet from then
 * on. splitDrawing sorts the clusters by their first line's index and builds a new puppet for each
 * one. Each new puppet gets the original's size, transform, eraser flags and non-drawing tracks,
 * and each line's initial frame and drawing subtrack are rebuilt so it keeps its original timing.
 * Once splitDrawing gets past its lock check, or when close is called, the classifier is emptied
 * and the observers are removed. replaceWithPuppets checks that given puppets can replace the
 * original and sets their animation mode.
 */
package com.evnenor.tools.splitdrawing

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.PuppetFactory
import com.evnenor.core.puppets.drawingpuppet.rangeOf
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.recording.IAnimationDeviceManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange
import com.evnenor.core.recording.mcie2.tracktypes.TrackName
import com.evnenor.core.types.MCVersion
import com.evnenor.tools.operationwrappers.ReplaceWithPuppetsOperationWrapper
import com.evnenor.tools.splitdrawing.lineclusters.DrawingFromClustersCreator

open class DrawingSplitter(
    private val drawingPuppet: IDrawingPuppetBase<*>,
    private val slide: ISlide
) : IDrawingSplitter {

    /**
     * Created with the splitter, so it observes drawingPuppet right away; the observers stay
     * registered until splitDrawing finishes or close is called.
     */
    private val clusterGenerator = ObservingLineClusterGenerator(drawingPuppet)

    open fun splitDrawing(): ArrayList<IDrawingPuppet>? {
        // only a drawing without locks and without children can be split
        if (drawingPuppet.hasAnyLock() || drawingPuppet.children.isNotEmpty()) {
            // Returning here leaves the generator observing, so close still has to be called.
            return null
        }

        // Zero or one cluster leaves nothing to split, so the result is null; the also block below
        // still detaches the generator.
        return clusterGenerator.classifier.getClusters().takeIf { clusters -> clusters.size > 1 }?.let { clusters ->
            val slideService = slide.recordingService
            val recordPlaybackPosition = slideService.getCurrentPosition()
            val recording = slideService.isRecording
            if (recording) {
                // While recording, the original's drawing track gets the record range at the
                // current playback position, and the frame there is enabled, before its frames are
                // copied below.
                val currentRange = slideService.computeRecordRange(recordPlaybackPosition.toInt())
                (drawingPuppet.trackManager as IDrawingPuppetTrackManager).onRangeChanged(currentRange)
                (drawingPuppet.trackManager as IDrawingPuppetTrackManager).setFrameEnabled(recordPlaybackPosition, true)
            }

            // we just distribute lines to clusters, keeping order as in drawingPuppet
            // NOTE: we set index from 0 for order in clusters
            val creator = DrawingFromClustersCreator()
            // Ordering by first line index makes the new puppets follow the original drawing
            // order; first() requires every cluster to hold at least one line.
            clusters.sortedBy { it.lines.first().index }.mapTo(ArrayList()) { cluster ->

                val newPuppet: IDrawingPuppet =
                    PuppetFactory
                        .createDrawingPuppet(drawingPuppet.width, drawingPuppet.height, drawingPuppet.drawingType)!!
                        .apply {
                            setTransformMatrix(drawingPuppet.prsMatrix)
                            eraserFlags = drawingPuppet.eraserFlags
                        }


                // Every track except the drawing track is copied if the new puppet has a track of
                // that name; the drawing track is rebuilt line by line below.
                drawingPuppet.trackManager.settings.forEach { (trackName, originalTrack) ->
                    if (trackName != TrackName.TrackNameDrawing) {
                        (newPuppet.trackManager.settings[trackName] as MCITrack?)?.copyFrom(originalTrack as MCITrack)
                    }
                }

                val originalDrawingTrack = (drawingPuppet.trackManager as IDrawingPuppetTrackManager).drawingTrack

                val originalFrame = originalDrawingTrack.initialFrame as MCDrawingFrame

                // Sorting by time offset makes the search below pick the earliest subtrack holding
                // a line.
                val originalSubtracks = originalDrawingTrack.subtrackList.sortedBy { it.range.offset }
                var nowPosition = 0
                val drawingTrack = (newPuppet.trackManager as IDrawingPuppetTrackManager).drawingTrack

                // nowPosition renumbers the cluster's lines from 0, while line.index still refers
                // to the line's place in the original drawing.
                cluster.lines.forEach { line ->
                    val copy = line.copy(
                        line.uniqueId,
                        line.parentUniqueId,
                        nowPosition.toLong(),
                        nowPosition.toLong() - 1,
                    )
                    newPuppet.drawing.addLine(copy)
                    // subrange covers all lines added so far, so it grows by one line on each
                    // pass.
                    val subrange = newPuppet.drawing.getLines().rangeOf()

                    // A line visible in the original initial frame makes the new initial frame
                    // show every line up to it, and if it was the end of the visible range its
                    // visible points range is kept too; later visible lines overwrite this with a
                    // larger subrange.
                    val initialFrame: MCDrawingFrame? = if (originalFrame.mVisibleLinesRange.contains(line.index.toInt())) {
                        MCDrawingFrame(subrange).apply {
                            if (originalFrame.visibleLinesRange.isEnd(line.index.toInt())) {
                                visiblePointsRange = MCRange(originalFrame.visiblePointsRange)
                            }
                        }
                    } else {
                        null
                    }
                    initialFrame?.let { drawingTrack.initialFrame = it }


                    // copy the line's history from the original subtrack that contains it
                    val frameData = originalSubtracks.firstOrNull { subtrack ->
                        (subtrack.lastFrame as MCDrawingFrame).mVisibleLinesRange.contains(line.index.toInt())
                    }?.let { subtrack ->
                        val originalFrames = subtrack.frames

                        val startIdx = originalFrames
                            .indexOfFirst { mcDrawingFrame -> (mcDrawingFrame as MCDrawingFrame).visibleLinesRangeLength >= line.index.toInt() + 1 }
                            .takeIf { it >= 0 }
                            ?.let { originalFramesStart ->
                            val originalFramesForSubstitute = originalFrames.subList(originalFramesStart, originalFrames.size)
                            val newFrames = mutableListOf<MCIFrame>()
                            for (originalFrameForSubstitute in originalFramesForSubstitute) {
                                val originalMcDrawingFrame = originalFrameForSubstitute as MCDrawingFrame
                                if (originalMcDrawingFrame.visibleLinesRange.isEnd(line.index.toInt())) {
                                    val newDrawingFrame = MCDrawingFrame(originalMcDrawingFrame)
                                    newDrawingFrame.mVisibleLinesRange = MCRange.FromSDKRange(subrange.linesRange)
                                    newFrames.add(newDrawingFrame)
                                } else {
                                    break
                                }
                            }
                            // A line that is visible but not at the range end in its first frame
                            // still gets one frame showing subrange.
                            if (newFrames.isEmpty()) {
                                newFrames.add(MCDrawingFrame(subrange))
                            }
                            Pair(originalFramesStart, newFrames)
                        }
                            ?: Pair(0, listOf<MCIFrame>(MCDrawingFrame(subrange)))

                        val subtrackStartIdx = startIdx.first
                        val subtrackFramesData = startIdx.second
                        // The new subtrack starts at the original offset plus the skipped frames
                        // and is as long as the copied frames; in the example above, that is
                        // offset + 2 with length 2.
                        val newSubrangeSubtrack = MCSubtrack(
                            subtrack.frameType,
                            subtrack.settings,
                            MCVersion(subtrack.version),
                            MCTimeRange(subtrack.range.offset + subtrackStartIdx, subtrackFramesData.size)
                        ).apply {
                            frames = subtrackFramesData
                        }

                        newSubrangeSubtrack
                    }


                    // Whatever the new drawing track holds in this subtrack's time range is
                    // removed before the subtrack is added.
                    frameData?.let { newSubrangeSubtrack ->
                        drawingTrack.removeSubtrackInRange(newSubrangeSubtrack.range.toRange())
                        drawingTrack.addSubtrackAtEnd(newSubrangeSubtrack)
                    }

                    ++nowPosition
                }
                // Selects every line of the new puppet.
                newPuppet.selectedRange = newPuppet.drawing.getLines().rangeOf()
                newPuppet
            }
        }.also {
            // clear the classifier clusters and stop observing the puppet
            clusterGenerator.classifier.replaceLines(emptyList())
            clusterGenerator.puppet.removeLineDataObserver(clusterGenerator)
            clusterGenerator.puppet.removeLineFinishedObserver(clusterGenerator)
            clusterGenerator.puppet.removeRangeObserver(clusterGenerator)
        }
    }

    /**
     * Only checks the replacement with canApply and, if it passes, sets each given puppet's
     * animation mode to recording while the slide records and to invalid otherwise; the canApply
     * result is returned.
     */
    open fun replaceWithPuppets(puppetsWithoutDrawing: List<IDrawingPuppetBase<*>>): Boolean {
        var valid: Boolean
        val canvas = slide.canvas
        ReplaceWithPuppetsOperationWrapper(
            drawingPuppet,
            puppetsWithoutDrawing,
            canvas,
            slide
        ).also {
            valid = it.canApply()
            if (valid) {
                puppetsWithoutDrawing.forEach { puppet ->
                    (puppet.trackManager as IDrawingPuppetTrackManager)
                        .setAnimationMode(
                            if (slide.recordingService.isRecording) IAnimationDeviceManager.AnimationModeType.AnimationModeRecording
                            else IAnimationDeviceManager.AnimationModeType.AnimationModeInvalid
                        )
                }
            }
        }
        return valid
    }

    /**
     * Performs the same cleanup as the end of splitDrawing.
     */
    override fun close() {
        clusterGenerator.classifier.replaceLines(emptyList())
        clusterGenerator.puppet.removeLineDataObserver(clusterGenerator)
        clusterGenerator.puppet.removeLineFinishedObserver(clusterGenerator)
        clusterGenerator.puppet.removeRangeObserver(clusterGenerator)
    }
}
