/*
 * Keeps a ClassifierLineClustersGenerator in step with a drawing puppet's lines. At construction
 * it loads the current lines and registers itself for line data, line finished and range events,
 * and the owner must remove these observers to stop it. Finished lines are added, while added or
 * removed lines are taken out. A reset replaces the whole set, and a range change adds or removes
 * the lines between the old and new boundary lines.
 */
package com.evnenor.tools.splitdrawing

import com.evnenor.core.puppets.drawingpuppet.IDrawingRangeObserver
import com.evnenor.core.puppets.drawingpuppet.ILineDataObserver
import com.evnenor.core.puppets.drawingpuppet.ILineFinishedObserver
import com.evnenor.core.puppets.drawingpuppet.rangeOf
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.gui.puppets.drawing.findLineForRange
import com.evnenor.tools.splitdrawing.lineclusters.ClassifierLineClustersGenerator
import com.evnenor.tools.splitdrawing.lineclusters.ILineClustersGenerator
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLineList
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

internal class ObservingLineClusterGenerator(
    val puppet: IDrawingPuppetBase<*>
) : ILineClustersGenerator, ILineDataObserver, ILineFinishedObserver, IDrawingRangeObserver {

    val classifier = ClassifierLineClustersGenerator(puppet.linesConvexCache)

    init {
        classifier.replaceLines(puppet.drawing.getLines())
        puppet.addLineDataObserver(this)
        puppet.addLineFinishedObserver(this)
        puppet.addRangeObserver(this)
    }

    override fun onLineAdded(line: EEDrawingLine) {
        // A newly added line is taken out of the classifier and is only put back when
        // onLineFinished reports it.
        classifier.removeLine(line)
    }

    override fun onLineUpdated(line: EEDrawingLine) {}

    override fun onLineRemoved(line: EEDrawingLine) {
        classifier.removeLine(line)
    }

    override fun onLinesReset(lines: EEDrawingLineList) {
        classifier.replaceLines(lines)
    }

    override fun onLineFinished(line: EEDrawingLine) {
        classifier.addLine(line)
    }

    override fun onDrawingRangeChanged(range: EEDrawingRange) {
        // Gives the index of the line that findLineForRange matches for the range, or -1 when none
        // matches.
        fun EEDrawingLineList.findIndex(range: EEDrawingRange) = let { rangeLines ->
            findLineForRange(rangeLines, range)?.let { rangeLines.indexOf(it) } ?: -1
        }

        val realRange = puppet.drawing.getLines().rangeOf()
        val rangeLines = puppet.drawing.getLines()

        val previousBoundaryLineIndex = rangeLines.findIndex(realRange)
        val nowBoundaryLineIndex = rangeLines.findIndex(range)

        if (nowBoundaryLineIndex == previousBoundaryLineIndex) {
            return
        }

        // realRange is the drawing's current range, range is the new one;
        // lines between their boundary lines are removed from or added to the classifier
        if (nowBoundaryLineIndex + 1 <= previousBoundaryLineIndex) { // range is behind current...
            for (idx in nowBoundaryLineIndex + 1..previousBoundaryLineIndex) {
                classifier.removeLine(rangeLines[idx])
            }
        } else { // range is in front of current
            for (idx in previousBoundaryLineIndex + 1..nowBoundaryLineIndex) {
                classifier.addLine(rangeLines[idx])
            }
        }
    }
}
