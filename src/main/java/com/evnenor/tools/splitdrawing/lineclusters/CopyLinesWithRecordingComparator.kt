package com.evnenor.tools.splitdrawing.lineclusters

import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack

/**
 * Orders subtracks by the end of the visible lines range of their last drawing frame.
 */
class CopyLinesWithRecordingComparator : Comparator<MCSubtrack> {
    /**
     * Non-null arguments whose lastFrame is an MCDrawingFrame are required; otherwise this throws.
     * The key is range end, e.g. location 3 plus length 4 gives 7.
     */
    override fun compare(t1: MCSubtrack?, t2: MCSubtrack?): Int {
        val a = (t1!!.lastFrame as MCDrawingFrame).let { it.visibleLinesRange.location + it.visibleLinesRangeLength }
        val b = (t2!!.lastFrame as MCDrawingFrame).let { it.visibleLinesRange.location + it.visibleLinesRangeLength }
        return a.compareTo(b)
    }
}
