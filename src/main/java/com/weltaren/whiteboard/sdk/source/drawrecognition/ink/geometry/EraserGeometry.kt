/*
 * Tests whether a round eraser tip touches a stroke segment by comparing the point's shortest
 * distance to the segment with the sum of both radii. distanceToSegment projects the point onto
 * the segment, clamps the projection to its ends and measures to that nearest point.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.ink.geometry

import kotlin.math.sqrt

/**
 * Collision geometry used for eraser hit-testing.
 */
object EraserGeometry {
    data class Point(
        val x: Double,
        val y: Double,
    )

    data class Segment(
        val start: Point,
        val end: Point,
    )

    fun distance(
        p1: Point,
        p2: Point,
    ): Double {
        val dx = p1.x - p2.x
        val dy = p1.y - p2.y
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * Contact exactly at the summed radii counts as near.
     */
    fun isNear(
        point: Point,
        pointRadius: Double,
        segment: Segment,
        segmentRadius: Double,
    ): Boolean = distanceToSegment(point, segment) <= pointRadius + segmentRadius

    fun distanceToSegment(
        point: Point,
        segment: Segment,
    ): Double {
        val dx = segment.end.x - segment.start.x
        val dy = segment.end.y - segment.start.y
        // A zero-length segment has no direction, and the projection would divide by zero, so
        // measure to its single point.
        if (dx == 0.0 && dy == 0.0) return distance(point, segment.start)

        // t is the fraction along the segment, clamped so the nearest point stays between the
        // ends; point (3,4) against (0,0)-(2,0) gives t=1.5, clamped to 1, distance sqrt(17).
        val t =
            (
                (
                    (point.x - segment.start.x) * dx +
                        (point.y - segment.start.y) * dy
                ) / (dx * dx + dy * dy)
            ).coerceIn(0.0, 1.0)

        return distance(
            point,
            Point(
                x = segment.start.x + t * dx,
                y = segment.start.y + t * dy,
            ),
        )
    }
}
