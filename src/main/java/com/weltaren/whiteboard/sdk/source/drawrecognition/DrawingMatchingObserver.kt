/*
 * Collects touch points per line id through the observer callbacks, then on each flush turns ended
 * and still-active lines into ML Kit ink strokes, cutting out points covered by eraser lines that
 * started later. The callbacks and activeStrokeCount lock on activeStrokes, and ended lines are
 * handed to completedStrokes inside that lock. allStrokes and inkStrokes are changed by flush and
 * clear and read by buildInkWithProperties without that lock. A flush that contains erasers
 * rebuilds all ink from every drawn line, while one without erasers only appends the new strokes.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition

import com.google.mlkit.vision.digitalink.recognition.Ink
import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties
import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.LineInfo
import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.geometry.EraserGeometry
import com.weltaren.whiteboard.sdk.source.wrappers.DrawingInteractionLineInput
import com.weltaren.whiteboard.sdk.source.wrappers.DrawingInteractionLineStartConfig
import com.weltaren.whiteboard.sdk.source.wrappers.IDrawingInteractionObserver

/**
 * Observes drawing interactions and builds ink strokes from touch input.
 *
 * Handles erasure by tracking when eraser strokes overlap with previously drawn lines
 * and splitting the original lines at erasure points.
 */
internal class DrawingMatchingObserver : IDrawingInteractionObserver(), IDrawingMatchingProcessor {

    /**
     * buildInkWithProperties skips an entry whose lineId is null or whose isRemoved flag is set.
     */
    internal data class StrokeWithLineId(
        val stroke: Ink.Stroke,
        val lineId: String?,
        var isRemoved: Boolean = false
    )

    /**
     * erasedByLineIds gathers the ids of eraser lines whose segments came near this point; as a
     * set it keeps one copy when an eraser hits the point again on a later flush.
     */
    internal data class CollectedPoint(
        val x: Double,
        val y: Double,
        val timestamp: Double,
        val erasedByLineIds: MutableSet<String> = mutableSetOf()
    ) {
        val hasErasedLines: Boolean get() = erasedByLineIds.isNotEmpty()
    }

    /**
     * points grows through onLineContinued while the line is active, and startTime decides which
     * erasers may act on it.
     */
    internal data class StrokeData(
        val lineId: String,
        val isEraser: Boolean,
        val isStylus: Boolean,
        val lineThickness: Double,
        val startTime: Double,
        val points: MutableList<CollectedPoint> = mutableListOf()
    )

    /**
     * Holds lines in progress, keyed by the callback uniqueId; the map also serves as the lock for
     * every callback and for the hand-off in flushCompletedStrokes.
     */
    private val activeStrokes = mutableMapOf<String, StrokeData>()
    /**
     * Keeps every flushed line, drawn or eraser, in flush order, so later erasers can reach older
     * drawn lines and isStylus can be looked up.
     */
    private val allStrokes = mutableListOf<StrokeData>()
    /**
     * Current ink output: rebuildInk replaces it wholesale and addInkStrokes appends to it.
     */
    internal val inkStrokes = mutableListOf<StrokeWithLineId>()
    /**
     * Lines ended since the last flush.
     */
    private val completedStrokes = mutableListOf<StrokeData>()

    override val activeStrokeCount: Int
        get() = synchronized(activeStrokes) { activeStrokes.size }

    /**
     * Emptying allStrokes means that erasers flushed after this can no longer reach lines drawn
     * before it.
     */
    override fun clear() {
        activeStrokes.clear()
        allStrokes.clear()
        inkStrokes.clear()
        completedStrokes.clear()
    }

    /**
     * Still-active lines are taken as they stand, so later onLineContinued or onLineEnded calls
     * for them find no entry and are ignored.
     */
    override fun flushCompletedStrokes() {
        val strokesToProcess = synchronized(activeStrokes) {
            val completed = completedStrokes.toMutableList()
            completedStrokes.clear()
            if (activeStrokes.isNotEmpty()) {
                completed.addAll(activeStrokes.values)
                activeStrokes.clear()
            }
            completed
        }
        if (strokesToProcess.isEmpty()) return
        processStrokes(strokesToProcess)
    }

    /**
     * Returns null only when there is no ink at all; if no stroke matches lineIds, the ink is
     * empty but lineProperties still has one entry per requested id.
     */
    override fun buildInkWithProperties(lineIds: Set<String>): InkWithLineProperties? {
        if (inkStrokes.isEmpty()) return null

        val builder = Ink.builder()
        for (id in inkStrokes) {
            if (!id.isRemoved && id.lineId != null && lineIds.contains(id.lineId)) {
                builder.addStroke(id.stroke)
            }
        }

        val lineProperties = lineIds.associateWith { lineId ->
            val stroke = allStrokes.firstOrNull { it.lineId == lineId && !it.isEraser }
            LineInfo(lineId, stroke?.isStylus ?: false)
        }

        return InkWithLineProperties(builder.build(), lineProperties)
    }

    /**
     * Coordinates are narrowed to Float and timestamps truncated to Long, so a timestamp of 12.9
     * becomes 12.
     */
    private fun addInkStrokes(newDrawStrokes: List<StrokeData>) {
        for (stroke in newDrawStrokes) {
            if (stroke.points.isEmpty()) continue
            val strokeBuilder = Ink.Stroke.builder()
            for (point in stroke.points) {
                strokeBuilder.addPoint(Ink.Point.create(point.x.toFloat(), point.y.toFloat(), point.timestamp.toLong()))
            }
            inkStrokes.add(StrokeWithLineId(strokeBuilder.build(), stroke.lineId))
        }
    }

    /**
     * One piece of an eraser path between two consecutive samples, carrying the eraser's
     * half-thickness and start time.
     */
    internal data class TimedEraserSegment(
        val x1: Double, val y1: Double,
        val x2: Double, val y2: Double,
        val radius: Double,
        val eraserStartTime: Double,
        val eraserLineId: String?
    )

    private fun eraseStrokes(
        eraserSegments: List<TimedEraserSegment>,
        drawStrokes: List<StrokeData>
    ) {
        for (stroke in drawStrokes) {
            // Half the drawn thickness is the radius used in the proximity test.
            val drawRadius = stroke.lineThickness / 2.0
            for (point in stroke.points) {
                erasePoint(point, drawRadius, stroke.startTime, eraserSegments)
            }
        }
    }

    private fun applyEraserStrokes(eraserStrokes: List<StrokeData>, drawStrokes: List<StrokeData>) {
        val segments = toEraserSegments(eraserStrokes)
        eraseStrokes(segments, drawStrokes)
    }

    private fun toEraserSegments(eraserStrokes: List<StrokeData>): List<TimedEraserSegment> {
        val segments = mutableListOf<TimedEraserSegment>()
        for (eraser in eraserStrokes) {
            val eraserRadius = eraser.lineThickness / 2.0
            val eraserPoints = eraser.points
            // An eraser with two or fewer points gives at most one segment; three points give two
            // segments, and a single point gives none, so a tap erases nothing.
            for (i in 0 until eraserPoints.size - 1) {
                val p1 = eraserPoints[i]
                val p2 = eraserPoints[i + 1]
                segments.add(
                    TimedEraserSegment(
                        x1 = p1.x, y1 = p1.y,
                        x2 = p2.x, y2 = p2.y,
                        radius = eraserRadius,
                        eraserStartTime = eraser.startTime,
                        eraserLineId = eraser.lineId
                    )
                )
            }
        }
        return segments
    }

    /**
     * Recomputed on every access; it is read only after the new lines are added to allStrokes, so
     * drawn lines from the same flush are included.
     */
    private val drawStrokes: List<StrokeData> get() = allStrokes.filter { !it.isEraser }

    private fun erasePoint(
        drawPoint: CollectedPoint,
        drawRadius: Double,
        drawStartTime: Double,
        eraserSegments: List<TimedEraserSegment>
    ) {
        val drawGeoPoint = EraserGeometry.Point(drawPoint.x, drawPoint.y)
        // Only erasers started after the drawn line can erase its points
        val hits = eraserSegments
            .filter { it.eraserStartTime > drawStartTime }
            .filter { seg ->
                val p1 = EraserGeometry.Point(seg.x1, seg.y1)
                val p2 = EraserGeometry.Point(seg.x2, seg.y2)
                // Both the point and the segment are tested with their own radii.
                EraserGeometry.isNear(
                    point = drawGeoPoint, pointRadius = drawRadius,
                    segment = EraserGeometry.Segment(p1, p2),
                    segmentRadius = seg.radius
                )
            }
            .mapNotNull { it.eraserLineId }

        // hits can repeat an eraser id when several of its segments are near the point; the set
        // stores it once.
        val erasedByLineIds = drawPoint.erasedByLineIds
        for (lineId in hits) {
            erasedByLineIds.add(lineId)
        }
    }

    private fun processStrokes(strokes: List<StrokeData>) {
        if (strokes.isEmpty()) return

        val eraserStrokes = strokes.filter { it.isEraser }
        val newStrokes = strokes.filter { !it.isEraser }
        // Added before the erasure step so an eraser can reach drawn lines flushed together with
        // it, provided the eraser started later.
        allStrokes.addAll(strokes)

        // Only this flush's erasers are applied, but to every drawn line; marks from earlier
        // flushes stay in the points, so the rebuild reproduces old cuts too.
        if (eraserStrokes.isNotEmpty() && drawStrokes.isNotEmpty()) {
            applyEraserStrokes(eraserStrokes, drawStrokes)
            rebuildInk(drawStrokes)
        } else if (newStrokes.isNotEmpty()) {
            addInkStrokes(newStrokes)
        }
    }

    override fun onLineCancelled(uniqueId: String) {
        synchronized(activeStrokes) {
            // A cancelled line is dropped before it reaches completedStrokes, so it never becomes
            // ink or erases anything.
            activeStrokes.remove(uniqueId)
        }
    }

    override fun onLineContinued(uniqueId: String, input: DrawingInteractionLineInput) {
        synchronized(activeStrokes) {
            val stroke = activeStrokes[uniqueId] ?: return
            stroke.points.add(CollectedPoint(input.location.x, input.location.y, input.timestamp))
        }
    }

    override fun onLineEnded(uniqueId: String) {
        synchronized(activeStrokes) {
            activeStrokes.remove(uniqueId)?.let { completedStrokes.add(it) }
        }
    }

    override fun onLineStarted(uniqueId: String, config: DrawingInteractionLineStartConfig) {
        synchronized(activeStrokes) {
            // A repeated start for a live id is ignored, keeping the first configuration and
            // points.
            if (activeStrokes[uniqueId] != null) return
            activeStrokes[uniqueId] = StrokeData(
                lineId = uniqueId,
                isEraser = config.isEraser,
                isStylus = config.isStylus,
                lineThickness = config.thickness,
                startTime = config.timestamp
            )
        }
    }

    /**
     * Each drawn line may yield several strokes that share its lineId, one per unerased run.
     */
    private fun rebuildInk(drawStrokes: List<StrokeData>) {
        inkStrokes.clear()
        for (drawStroke in drawStrokes) {
            for (segment in splitByErasure(drawStroke.points)) {
                if (segment.isNotEmpty()) {
                    val strokeBuilder = Ink.Stroke.builder()
                    for (point in segment) {
                        strokeBuilder.addPoint(Ink.Point.create(point.x.toFloat(), point.y.toFloat(), point.timestamp.toLong()))
                    }
                    inkStrokes.add(StrokeWithLineId(strokeBuilder.build(), drawStroke.lineId))
                }
            }
        }
    }

    /**
     * Erased points act as cuts: for A, B erased, C, D the result is [[A], [C, D]], and if every
     * point is erased the result is empty.
     */
    private fun splitByErasure(points: List<CollectedPoint>): List<List<CollectedPoint>> {
        val result = mutableListOf<List<CollectedPoint>>()
        var current = mutableListOf<CollectedPoint>()

        for (point in points) {
            if (!point.hasErasedLines) {
                current.add(point)
            } else {
                if (current.isNotEmpty()) {
                    // Copied because current is replaced next, while the final list at the end can
                    // be added without a copy.
                    result.add(current.toList())
                }
                current = mutableListOf()
            }
        }
        if (current.isNotEmpty()) {
            result.add(current)
        }
        return result
    }
}
