/*
 * Builds android.graphics.Path outlines for shape icons: polygons (trapezoid, triangle,
 * parallelogram, skewed quadrilateral, right triangle), a rotated arrow, a diagonal line and a
 * five-pointed star. The polygon builders share one pattern: corners are given as fractions of the
 * icon box, scaled to pixels by toScaledPoint, then shifted by the padding, so padding is never
 * scaled. The arrow, line and star builders divide the box into eighths or radii and place points
 * directly. Each call returns a new Path owned by the caller, and no state is kept between calls.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.tools

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import com.weltaren.whiteboard.sdk.api.common.Size
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

object ShapeIconViewPathBuilder {

    /**
     * Closed trapezoid whose top edge runs from 25% to 75% of the width and whose bottom edge
     * spans the full width. Example: size 100x40 with padding (10, 5) gives corners (35,5),
     * (85,5), (110,45) and (10,45).
     */
    @JvmStatic
    fun createTrapezoidPath(
        size: Size,
        leftPadding: Int,
        topPadding: Int,
    ): Path {
        val path = Path()

        // Each PointF is created fresh because toScaledPoint multiplies its receiver in place and
        // returns it; reusing one instance would scale it twice.
        val topLeft = PointF(0.25f, 0.0f).toScaledPoint(size)
        val topRight = PointF(0.75f, 0.0f).toScaledPoint(size)
        val bottomRight = PointF(1.0f, 1.0f).toScaledPoint(size)
        val bottomLeft = PointF(0.0f, 1.0f).toScaledPoint(size)

        path.moveTo(topLeft.x + leftPadding, topLeft.y + topPadding)
        path.lineTo(topRight.x + leftPadding, topRight.y + topPadding)
        path.lineTo(bottomRight.x + leftPadding, bottomRight.y + topPadding)
        path.lineTo(bottomLeft.x + leftPadding, bottomLeft.y + topPadding)
        path.lineTo(topLeft.x + leftPadding, topLeft.y + topPadding)
        path.close()
        return path
    }

    /**
     * Isosceles triangle with its base along the bottom of the box and its apex at the top center,
     * drawn bottom-left, bottom-right, apex and back.
     */
    @JvmStatic
    fun createTrianglePath(
        size: Size,
        leftPadding: Int,
        topPadding: Int,
    ): Path {
        val path = Path()

        val bottomLeft = PointF(0.0f, 1.0f).toScaledPoint(size)
        val bottomRight = PointF(1.0f, 1.0f).toScaledPoint(size)
        val top = PointF(0.5f, 0.0f).toScaledPoint(size)

        path.moveTo(bottomLeft.x + leftPadding, bottomLeft.y + topPadding)
        path.lineTo(bottomRight.x + leftPadding, bottomRight.y + topPadding)
        path.lineTo(top.x + leftPadding, top.y + topPadding)
        path.lineTo(bottomLeft.x + leftPadding, bottomLeft.y + topPadding)
        path.close()
        return path
    }

    /**
     * Parallelogram leaning right: the top edge spans 0.33 to 1.0 of the width and the bottom edge
     * spans 0 to about 0.67, so both horizontal edges are about 0.67 of the width and the sides
     * stay parallel.
     */
    @JvmStatic
    fun createParallelogramPath(
        size: Size,
        leftPadding: Int,
        topPadding: Int,
    ): Path {
        val path = Path()

        val topLeft = PointF(0.33f, 0.0f).toScaledPoint(size)
        val topRight = PointF(1.0f, 0.0f).toScaledPoint(size)
        val bottomRight = PointF(0.66999996f, 1.0f).toScaledPoint(size)
        val bottomLeft = PointF(0.0f, 1.0f).toScaledPoint(size)

        path.moveTo(topLeft.x + leftPadding, topLeft.y + topPadding)
        path.lineTo(topRight.x + leftPadding, topRight.y + topPadding)
        path.lineTo(bottomRight.x + leftPadding, bottomRight.y + topPadding)
        path.lineTo(bottomLeft.x + leftPadding, bottomLeft.y + topPadding)
        path.lineTo(topLeft.x + leftPadding, topLeft.y + topPadding)
        path.close()
        return path
    }

    /**
     * Quadrilateral with a vertical left side, a top edge over only the left 60% of the width and
     * a full-width bottom, so the right side slants from (0.6, 0) down to (1, 1).
     */
    @JvmStatic
    fun createSkewQuadPath(
        size: Size,
        leftPadding: Int,
        topPadding: Int,
    ): Path {
        val path = Path()

        val topLeft = PointF(0f, 0f).toScaledPoint(size)
        val topRight = PointF(0.6f, 0f).toScaledPoint(size)
        val bottomRight = PointF(1f, 1f).toScaledPoint(size)
        val bottomLeft = PointF(0f, 1f).toScaledPoint(size)

        path.moveTo(topLeft.x + leftPadding, topLeft.y + topPadding)
        path.lineTo(topRight.x + leftPadding, topRight.y + topPadding)
        path.lineTo(bottomRight.x + leftPadding, bottomRight.y + topPadding)
        path.lineTo(bottomLeft.x + leftPadding, bottomLeft.y + topPadding)
        path.lineTo(topLeft.x + leftPadding, topLeft.y + topPadding)
        path.close()
        return path
    }

    /**
     * Right triangle with the right angle at the bottom-left corner; the hypotenuse runs from the
     * top-left to the bottom-right.
     */
    @JvmStatic
    fun createRightTrianglePath(
        size: Size,
        leftPadding: Int,
        topPadding: Int,
    ): Path {
        val path = Path()

        val topLeft = PointF(0f, 0f).toScaledPoint(size)
        val bottomLeft = PointF(0f, 1f).toScaledPoint(size)
        val bottomRight = PointF(1f, 1f).toScaledPoint(size)

        path.moveTo(topLeft.x + leftPadding, topLeft.y + topPadding)
        path.lineTo(bottomLeft.x + leftPadding, bottomLeft.y + topPadding)
        path.lineTo(bottomRight.x + leftPadding, bottomRight.y + topPadding)
        path.lineTo(topLeft.x + leftPadding, topLeft.y + topPadding)
        path.close()
        return path
    }

    /**
     * Angle in radians for one of the star's ten vertices. Integer division gives indices 2k and
     * 2k+1 the same base step k, and inner points add half a step, so outer points sit 72 degrees
     * apart with inner points halfway between. Subtracting PI/2 starts at the top, since y grows
     * downward on screen. Example: index 0 gives -PI/2, and index 1 (inner) gives 0.5/5*2PI - PI/2
     * = -0.3PI.
     */
    fun getStarVertexAngle(
        pointIndex: Int,
        isInnerPoint: Boolean,
    ): Double {
        val pointIndexWithShift = pointIndex / 2 + if (isInnerPoint) 0.5 else 0.0
        return pointIndexWithShift / 5.0 * (2.0 * PI) - PI / 2.0
    }

    /**
     * Arrow outline on an 8x8 grid scaled to width: tip at (4,0), head corners at (7,3) and (1,3),
     * and a shaft from x 3 to 5 running to the bottom. The grid uses width for both axes, so the
     * icon is square.
     */
    fun createRotatedCrossPath(
        width: Float,
        leftPadding: Int,
        topPadding: Int,
    ): Path {
        val proportionalRadius = width / 8f

        val path = Path()
        // incReserve only hints the seven vertices so the path can preallocate; it does not change
        // the shape.
        path.incReserve(7)

        path.moveTo(4 * proportionalRadius, 0 * proportionalRadius) // top point vertex
        path.lineTo(7 * proportionalRadius, 3 * proportionalRadius) // down right
        path.lineTo(5 * proportionalRadius, 3 * proportionalRadius)
        path.lineTo(5 * proportionalRadius, 8 * proportionalRadius)
        path.lineTo(3 * proportionalRadius, 8 * proportionalRadius)
        path.lineTo(3 * proportionalRadius, 3 * proportionalRadius)
        path.lineTo(1 * proportionalRadius, 3 * proportionalRadius)
        path.close()

        // Post-concatenation applies the steps in call order: the arrow is rotated about the box
        // center first, then shifted by the padding, so the padding itself is not rotated. A
        // 45-degree turn points the arrow to the upper right.
        val matrix = Matrix()
        matrix.postRotate(
            45f,
            width / 2f,
            width / 2f,
        )
        matrix.postTranslate(
            leftPadding.toFloat(),
            topPadding.toFloat()
        )

        path.transform(matrix)

        return path
    }

    /**
     * Open two-point line from (1,7) to (7,1) on an 8x8 grid of width, running bottom-left to
     * top-right with a one-eighth inset at each end. Unlike the other builders it is not closed,
     * and padding is added directly to each coordinate.
     */
    fun createDiagonalLinePath(
        width: Float,
        leftPadding: Int,
        topPadding: Int,
    ): Path {
        val proportionalRadius = width / 8f

        val path = Path()

        path.moveTo(
            leftPadding.toFloat() + 1 * proportionalRadius,
            topPadding.toFloat() + 7 * proportionalRadius,
        )
        path.lineTo(
            leftPadding.toFloat() + 7 * proportionalRadius,
            topPadding.toFloat() + 1 * proportionalRadius,
        )

        return path
    }

    /**
     * Point on an ellipse around the star center, using width and height as the x and y radii.
     * Inner points use half the radii, so the inner ring is half the size of the outer ring. The
     * result is relative to the center, not the box corner.
     */
    fun getStarVertex(
        pointIndex: Int,
        width: Float,
        height: Float,
        isInnerPoint: Boolean,
    ): PointF {
        val angle = getStarVertexAngle(pointIndex, isInnerPoint)
        val starRadiusY = if (isInnerPoint) height / 2f else height
        val starRadiusX = if (isInnerPoint) width / 2f else width

        return PointF(
            starRadiusX * cos(angle).toFloat(),
            starRadiusY * sin(angle).toFloat(),
        )
    }

    /**
     * Closed ten-vertex star in the width x height box. getStarVertex gets half the box as radii,
     * so outer points lie on the ellipse inscribed in the box and inner points lie at half that
     * size. Each vertex is then moved from the center origin to the box center plus padding.
     * Example: 100x100 with no padding gives (50, 0) for index 0 and about (64.7, 29.8) for index
     * 1.
     */
    fun createStarPath(
        width: Float,
        height: Float,
        leftPadding: Int,
        topPadding: Int,
    ): Path {
        val path = Path()
        path.incReserve(10)

        // One PointF is reused across iterations; set copies the coordinates of each freshly built
        // vertex into it.
        val vertex = PointF()
        for (pointIndex in 0 until 10) {
            // Odd indices are inner points, so the outline alternates outer and inner vertices.
            val isInnerPoint = (pointIndex and 1) != 0

            vertex.set(
                getStarVertex(
                    pointIndex = pointIndex,
                    width = width / 2.0f,
                    height = height / 2.0f,
                    isInnerPoint = isInnerPoint
                )
            )

            vertex.x = vertex.x + width / 2.0f + leftPadding
            vertex.y = vertex.y + height / 2.0f + topPadding

            // The first vertex starts the contour and the rest follow in order; close() then joins
            // vertex 9 back to vertex 0.
            if (pointIndex == 0) {
                path.moveTo(vertex.x, vertex.y)
            } else {
                path.lineTo(vertex.x, vertex.y)
            }
        }

        path.close()
        return path
    }
}
