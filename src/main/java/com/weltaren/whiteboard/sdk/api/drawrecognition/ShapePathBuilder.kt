/*
 * Builds a square Android Path preview for a recognized shape, sized to the given side length (48
 * by default). buildPath is the entry point: if fitted vertices are supplied, it only scales them
 * into a padded square. Otherwise buildBasePath draws the shape type's template, and
 * applyTransform then flips and rotates it in place about the square's center. Templates come from
 * ShapeIconViewPathBuilder, from Path primitives or from a regular polygon helper, with a circle
 * for any type not matched.
 */
package com.weltaren.whiteboard.sdk.api.drawrecognition

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.drawrecognition.tools.ShapeIconViewPathBuilder
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
import kotlin.math.cos
import kotlin.math.sin

object ShapePathBuilder {

    /**
     * Mutates the path in place. Flips are posted before the rotation, so the matrix mirrors first
     * and then rotates, both about the center (size/2, size/2). Line, BorderLine and Arrow get an
     * extra 45 degrees, so even a zero rotation turns them.
     */
    private fun applyTransform(
        path: Path,
        shapeType: ShapeType,
        transform: ShapeTransform,
        size: Float
    ) {
        val intrinsicRotation = when (shapeType) {
            ShapeType.Line,
            ShapeType.BorderLine,
            ShapeType.Arrow -> 45f

            else -> 0f
        }
        val effectiveRotation = transform.rotation + intrinsicRotation
        // No flip and no net rotation leaves the path untouched; for a line type, a rotation of
        // -45 also cancels out here.
        if (effectiveRotation == 0f && !transform.flipHorizontal && !transform.flipVertical) return
        val matrix = Matrix()
        val cx = size / 2f
        val cy = size / 2f
        if (transform.flipHorizontal) matrix.postScale(-1f, 1f, cx, cy)
        if (transform.flipVertical) matrix.postScale(1f, -1f, cx, cy)
        if (effectiveRotation != 0f) matrix.postRotate(effectiveRotation, cx, cy)
        path.transform(matrix)
    }

    /**
     * Every template is requested with zero padding in the box 0..size, so applyTransform takes
     * size/2 as the center.
     */
    private fun buildBasePath(shapeType: ShapeType, size: Float): Path {
        val iconSize = Size(size.toDouble(), size.toDouble())
        return when (shapeType) {
            ShapeType.Arrow -> ShapeIconViewPathBuilder.createRotatedCrossPath(
                width = size,
                leftPadding = 0,
                topPadding = 0
            )

            ShapeType.Line -> ShapeIconViewPathBuilder.createDiagonalLinePath(
                width = size,
                leftPadding = 0,
                topPadding = 0
            )

            ShapeType.BorderLine -> ShapeIconViewPathBuilder.createDiagonalLinePath(
                width = size,
                leftPadding = 0,
                topPadding = 0
            )

            ShapeType.Star -> ShapeIconViewPathBuilder.createStarPath(
                width = size,
                height = size,
                leftPadding = 0,
                topPadding = 0
            )

            ShapeType.IsoscelesTriangle -> ShapeIconViewPathBuilder.createTrianglePath(
                size = iconSize,
                leftPadding = 0,
                topPadding = 0
            )

            ShapeType.RightTriangle -> ShapeIconViewPathBuilder.createRightTrianglePath(
                size = iconSize,
                leftPadding = 0,
                topPadding = 0
            )

            ShapeType.Parallelogram -> ShapeIconViewPathBuilder.createParallelogramPath(
                size = iconSize,
                leftPadding = 0,
                topPadding = 0
            )

            ShapeType.IsoscelesTrapezoid -> ShapeIconViewPathBuilder.createTrapezoidPath(
                size = iconSize,
                leftPadding = 0,
                topPadding = 0
            )

            ShapeType.RectangularTrapezoid -> ShapeIconViewPathBuilder.createSkewQuadPath(
                size = iconSize,
                leftPadding = 0,
                topPadding = 0
            )

            ShapeType.Elipse -> Path().also { path ->
                val bounds = RectF(0f, 0f, size, size)
                path.addOval(bounds, Path.Direction.CW)
            }

            ShapeType.Rect -> Path().also { path ->
                val bounds = RectF(0f, 0f, size, size)
                path.addRect(bounds, Path.Direction.CW)
            }

            ShapeType.RoundedRect -> {
                Path().also { path ->
                    val bounds = RectF(0f, 0f, size, size)
                    // The corner radius is 15% of the side, for example 7.2 for size 48.
                    val radius = size * 0.15f
                    path.addRoundRect(
                        bounds,
                        radius,
                        radius,
                        Path.Direction.CW
                    )
                }
            }

            ShapeType.Diamond -> {
                buildRegularPolygonPath(4, size)
            }

            ShapeType.Pentagon -> buildRegularPolygonPath(5, size)
            ShapeType.Hexagon -> buildRegularPolygonPath(6, size)
            ShapeType.Octagon -> buildRegularPolygonPath(8, size)

            else -> {
                // Types with no template fall back to a circle that fills the square.
                Path().also { path ->
                    path.addCircle(size / 2, size / 2, size / 2, Path.Direction.CW)
                }
            }
        }
    }

    /**
     * Places n vertices evenly on a circle of radius 0.88 * size/2 around the center, starting at
     * startAngleDeg; -90 puts the first vertex at the top, since y grows downward. For n = 4 and
     * size 48, r is 21.12 and the vertices are (24, 2.88), (45.12, 24), (24, 45.12) and (2.88,
     * 24), which forms the diamond.
     */
    private fun buildRegularPolygonPath(
        n: Int,
        size: Float,
        startAngleDeg: Float = -90f
    ): Path {
        val cx = size / 2f
        val cy = size / 2f
        val r = size / 2f * 0.88f
        return Path().apply {
            for (i in 0 until n) {
                val angle = Math.toRadians((i * (360f / n) + startAngleDeg).toDouble())
                val x = (cx + r * cos(angle)).toFloat()
                val y = (cy + r * sin(angle)).toFloat()
                if (i == 0) moveTo(x, y) else lineTo(x, y)
            }
            close()
        }
    }

    // Scales the fitted vertices into the padded square of the given size.
    private fun buildVertexPath(vertices: List<Point>, size: Float): Path {
        // Padding is 8% per side; for size 48 it is 3.84, which leaves 40.32 for the shape.
        val padding = size * 0.08f
        val available = size - padding * 2
        var minX = Float.MAX_VALUE
        var maxX = -Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE
        for (v in vertices) {
            val x = v.x.toFloat()
            val y = v.y.toFloat()
            if (x < minX) minX = x
            if (x > maxX) maxX = x
            if (y < minY) minY = y
            if (y > maxY) maxY = y
        }
        // Width and height are scaled separately, so the outline is stretched to fill the square
        // instead of keeping its aspect ratio. A flat or single-point extent is raised to 1 so the
        // division stays finite. For example, vertices (0,0), (10,0), (10,20) at size 48 give
        // scales 4.032 and 2.016, and map (10,20) to (44.16, 44.16). An empty list leaves the
        // bounds at their sentinels and yields a path with no segments.
        val srcW = (maxX - minX).coerceAtLeast(1f)
        val srcH = (maxY - minY).coerceAtLeast(1f)
        val scaleX = available / srcW
        val scaleY = available / srcH
        return Path().apply {
            vertices.forEachIndexed { i, v ->
                val px = (v.x.toFloat() - minX) * scaleX + padding
                val py = (v.y.toFloat() - minY) * scaleY + padding
                if (i == 0) moveTo(px, py) else lineTo(px, py)
            }
            close()
        }
    }

    fun buildPath(
        shapeType: ShapeType,
        transform: ShapeTransform = ShapeTransform.IDENTITY,
        fittedVertices: List<Point>? = null,
        size: Float = 48f
    ): Path {
        // Fitted vertices take precedence: shapeType and transform are ignored when they are
        // given.
        if (fittedVertices != null) return buildVertexPath(fittedVertices, size)
        val path = buildBasePath(shapeType, size)
        applyTransform(path, shapeType, transform, size)
        return path
    }
}
