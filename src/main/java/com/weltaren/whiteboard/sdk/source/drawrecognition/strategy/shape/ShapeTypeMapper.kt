package com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.shape

import com.google.mlkit.vision.digitalink.recognition.Ink
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.common.toApiSize
import com.weltaren.whiteboard.sdk.source.drawrecognition.toApiShapeTransform
import com.weltaren.whiteboard.sdk.source.wrappers.PointList
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeGeometryAnalyzer
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Maps recognition results (ink data, recognized text) to [ShapeType] and builds [ShapeMapping]
 * including adjusted size, transform, and optional fitted vertices via [ShapeGeometryAnalyzer].
 */
internal object ShapeTypeMapper {

    data class ShapeMapping(
        val shapeType: ShapeType,
        val adjustedSize: Size? = null,
        val transform: com.weltaren.whiteboard.sdk.api.drawrecognition.ShapeTransform = com.weltaren.whiteboard.sdk.api.drawrecognition.ShapeTransform.IDENTITY,
        val fittedVertices: PointList? = null,
    )

    fun mapInkToShape(ink: Ink, shapeType: ShapeType): ShapeMapping {
        val points = toPointList(ink)
        val geom = ShapeGeometryAnalyzer.analyzePolygon(points, shapeType)
        return ShapeMapping(
            shapeType = geom.shapeType,
            fittedVertices = geom.fittedVertices.takeIf { it.isNotEmpty() }?.let { PointList(it) },
        )
    }

    /** Expected vertex count for a polygon [ShapeType]; -1 if not a polygon. */
    fun vertexCount(shapeType: ShapeType): Int = when (shapeType) {
        ShapeType.IsoscelesTriangle, ShapeType.RightTriangle -> 3
        ShapeType.Rect, ShapeType.Diamond -> 4
        ShapeType.Hexagon -> 6
        ShapeType.Octagon -> 8
        else -> -1
    }

    // --- Disambiguation for two or more recognized polygon candidates ---

    /**
     * Narrows two or more polygon candidates down by:
     *  1. Keeping only those whose fitted vertex count matches the expected vertex count for
     *     their shape type; if none match, the first candidate is kept.
     *  2. Preferring a regular triangle, hexagon or octagon candidate, then any matching
     *     candidate of those types.
     *  3. Otherwise returning the regular candidates, or all matching ones if none is regular.
     * Mappings that are not polygons are always kept.
     */
    fun selectBestMappings(mappings: List<ShapeMapping>): List<ShapeMapping> {
        val polygonShapes = setOf(
            ShapeType.IsoscelesTriangle, ShapeType.RightTriangle,
            ShapeType.Hexagon, ShapeType.Octagon,
        )
        val complexShapes = polygonShapes + setOf(ShapeType.Rect, ShapeType.Diamond)

        val (complex, simple) = mappings.partition { it.shapeType in complexShapes }
        // Zero or one polygon candidate means nothing to disambiguate; the list is returned
        // unchanged, with its original order.
        if (complex.size <= 1) return mappings  // No conflict

        // Drop mappings whose fitted vertex count doesn't match the expected vertex count.
        val validated = complex.filter { mapping ->
            val expected = vertexCount(mapping.shapeType)
            // Candidates with no fitted vertices count as zero and are dropped; vertexCount is -1
            // for non-polygons, so they never validate.
            expected > 0 && (mapping.fittedVertices?.size ?: 0) == expected
        }

        // Validated candidates whose fitted polygon is regular.
        val regular = validated.filter { mapping ->
            mapping.fittedVertices?.let { isRegularPolygon(it) } == true
        }

        val best = when {
            validated.isEmpty() -> complex.take(1)  // If all mismatch, keep the first
            // Triangle, hexagon and octagon candidates win over Rect and Diamond, and only the
            // first one found is kept, so input order breaks ties.
            regular.any { it.shapeType in polygonShapes } -> listOf(regular.first { it.shapeType in polygonShapes })
            validated.any { it.shapeType in polygonShapes } -> listOf(validated.first { it.shapeType in polygonShapes })
            // Only Rect and Diamond can reach this branch, so several of them may be returned
            // together.
            regular.isNotEmpty() -> regular
            else -> validated
        }

        // Return selected polygon(s) + original simple shapes.
        return simple + best
    }

    /**
     * Returns true if all vertex distances from the centroid are within [toleranceFraction]
     * of the mean radius — a proxy for how regular the polygon is.
     */
    fun isRegularPolygon(vertices: PointList, toleranceFraction: Double = 0.020): Boolean {
        val n = vertices.size
        if (n < 3) return false
        // Each coordinate is divided by n before summing, so the centroid is the plain mean of the
        // vertices; the first vertex is not dropped when the polygon is closed, so a repeated
        // closing point would weight it twice.
        val cx = (0 until n).sumOf { vertices[it].x / n }
        val cy = (0 until n).sumOf { vertices[it].y / n }
        val radii = (0 until n).map { i ->
            val dx = vertices[i].x - cx
            val dy = vertices[i].y - cy
            sqrt(dx * dx + dy * dy)
        }
        val mean = radii.average()
        // A mean radius under 1.0 means a near-degenerate polygon; rejecting it also keeps the
        // relative deviation below from dividing by a tiny or zero mean.
        if (mean < 1.0) return false
        // With the default 0.020, radii of 99 and 101 around a mean of 100 pass (1% each), but 97
        // fails (3%).
        return radii.all { abs(it - mean) / mean <= toleranceFraction }
    }

    fun mapRecognizedText(recognizedText: String?, ink: Ink): ShapeMapping? {
        // Matching is case-insensitive but exact: surrounding spaces or plural words fall through
        // to null.
        val text = recognizedText?.lowercase() ?: return null
        return when (text) {
            "rectangle", "square" -> mapInkToShape(ink, ShapeType.Rect)
            "triangle" -> mapInkToShape(ink, ShapeType.IsoscelesTriangle)
            "hexagon" -> mapInkToShape(ink, ShapeType.Hexagon)
            "octagon" -> mapInkToShape(ink, ShapeType.Octagon)
            "diamond" -> mapInkToShape(ink, ShapeType.Diamond)
            "circle", "ellipse", "oval" -> ShapeMapping(shapeType = ShapeType.Elipse)
            "star" -> ShapeMapping(shapeType = ShapeType.Star)
            "line" -> {
                val points = toPointList(ink)
                val geom = ShapeGeometryAnalyzer.analyzeLine(points)
                ShapeMapping(
                    shapeType = ShapeType.BorderLine,
                    adjustedSize = geom.adjustedSize?.toApiSize()?.let { Size(it.width, 1.0) },
                    transform = geom.transform.toApiShapeTransform(),
                )
            }
            "arrow" -> {
                val points = toPointList(ink)
                val geom = ShapeGeometryAnalyzer.analyzeArrow(points)
                ShapeMapping(
                    shapeType = ShapeType.Arrow,
                    adjustedSize = geom.adjustedSize?.toApiSize(),
                    transform = geom.transform.toApiShapeTransform(),
                )
            }
            else -> null
        }
    }

    fun toPointList(ink: Ink): PointList {
        val list = PointList()
        // All strokes are flattened into one point list in stroke order, so multi-stroke drawings
        // are analyzed as a single path.
        for (stroke in ink.strokes.filterIsInstance<Ink.Stroke>()) {
            for (p in stroke.points.filterIsInstance<Ink.Point>()) {
                list.add(com.weltaren.whiteboard.sdk.source.wrappers.Point.Make(p.x.toDouble(), p.y.toDouble()))
            }
        }
        return list
    }
}
