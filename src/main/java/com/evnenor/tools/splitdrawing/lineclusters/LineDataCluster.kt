package com.evnenor.tools.splitdrawing.lineclusters

import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine

import java.util.TreeSet

/**
 * Lines that belong to one cluster.
 */
class LineDataCluster() {
    /**
     * Ordered and deduplicated by index, so two lines with the same index keep only the first.
     */
    val lines: TreeSet<EEDrawingLine> = TreeSet(compareBy<EEDrawingLine> { it.index })
}
