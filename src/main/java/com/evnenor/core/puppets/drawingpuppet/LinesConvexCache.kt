/*
 * Memoises convex hulls per drawing line and per integer index, so each pair is built only once.
 * The index is passed to the point creator as a float, and the isClosed flag, fixed at
 * construction, applies to every hull created.
 */
package com.evnenor.core.puppets.drawingpuppet

import com.evnenor.core.puppets.conturs.ConvexHull
import com.evnenor.core.puppets.conturs.IConvexHull
import com.evnenor.tools.splitdrawing.convexpoints.DrawingConvexPointsCreator
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine

public class LinesConvexCache(
    public val isClosed: Boolean = false
) {

    public val hullsByLine: MutableMap<EEDrawingLine, MutableMap<Int, IConvexHull>> = mutableMapOf()

    /*
        Hulls are created once per line and index, then reused
     */
    public fun getHull(
        index: Int,
        drawingLine: EEDrawingLine
    ): IConvexHull {
        // Lines act as map keys, so reuse depends on EEDrawingLine equality and hashing. This
        // class only adds entries and never evicts them.
        return hullsByLine.getOrPut(drawingLine, { mutableMapOf() }).getOrPut(index, {
            val points = DrawingConvexPointsCreator.createConvexPoints(
                drawingLine,
                index.toFloat(),
                isClosed
            )
            ConvexHull(points)
        })
    }
}
