/*
 * Turns recognition results for a drawing's line group into either selectable candidates or direct
 * edits to the drawing. A normal call to showResults stores each candidate under a random id in
 * resultEntries and publishes it in stateFlow. A long press, or a later selectResult with one of
 * those ids, goes through replaceWith instead. replaceWith first drops the group's candidates and
 * state, then asks the importer to swap the lines for text, a polygon or a shape. The removal
 * paths prune resultEntries and stateFlow's drawingStates together, so the two stay in step.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.result

import com.weltaren.whiteboard.sdk.api.common.AffineTransform
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.common.times
import com.weltaren.whiteboard.sdk.api.drawrecognition.DrawingRecognitionState
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionState
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionType
import com.weltaren.whiteboard.sdk.api.drawrecognition.ShapeTransform
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.api.renderer.IDensityProvider
import com.weltaren.whiteboard.sdk.source.common.toApiPointList as toPolygon
import com.weltaren.whiteboard.sdk.source.drawrecognition.toResultItem
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID
import kotlin.math.min

internal class RecognitionResultHandler(
    private val stateFlow: MutableStateFlow<RecognitionState>,
    private val importer: IImporter,
    private val densityProvider: IDensityProvider
) : IRecognitionResultHandler {

    /**
     * Keys are the ids handed out through toResultItem, which selectResult looks up later. Pruning
     * reassigns a filtered copy of the map rather than removing entries in place.
     */
    private var resultEntries = mutableMapOf<String, ResultEntry>()

    private data class ResultEntry(
        val result: RecognitionResult,
        val entry: RecognitionEntry
    )

    /**
     * Holds a drawing id only while replaceWith is running for it, so hasResultsFor is true only
     * during those importer edits.
     */
    private val activeDrawingIds = mutableSetOf<String>()

    override fun hasResultsFor(drawingId: String): Boolean = drawingId in activeDrawingIds

    override fun showResults(
        results: List<RecognitionResult>,
        entry: RecognitionEntry,
        isLongPressed: Boolean
    ) {
        // An empty list leaves everything as it is, including earlier candidates for the same
        // group.
        if (results.isEmpty()) return

        if (isLongPressed) {
            // A long press skips the candidate list and applies at most one result per ink
            // straight away.
            replaceWith(entry, pickResultsPerInk(results))
        } else {
            val allLineIds = results.flatMap { it.sourceInk.lineIds }.toSet()
            // Bounds cover every line referenced by any result and are scaled by density. If the
            // importer finds no bounds, nothing is stored or published.
            val actualBounds = getLinesBounds(entry.drawingId, allLineIds, true) ?: return
            storeResults(entry, results, actualBounds)
        }
    }

    override fun selectResult(uniqueId: String) {
        val entryData = resultEntries[uniqueId] ?: return
        replaceWith(entryData.entry, listOf(entryData.result))
    }

    override fun removeDrawing(drawingId: String) {
        removeDrawingById(drawingId)
    }

    override fun dismiss() {
        clear()
    }

    override fun dismissRecognition(lineGroupId: String) {
        removeLineGroup(lineGroupId)
    }

    override fun clear() {
        resultEntries.clear()
        activeDrawingIds.clear()
        // Only isReady carries over; every other field returns to RecognitionState's defaults.
        stateFlow.value = RecognitionState(isReady = stateFlow.value.isReady)
    }

    private fun orientedSize(size: Size, transform: ShapeTransform): Size {
        val rotation = transform.rotation
        // Folds any angle into 0 until 360, so -90 becomes 270 and 450 becomes 90. Both of those
        // swap width and height, while 45 keeps them.
        val normalized = ((rotation % 360f) + 360f) % 360f
        val swap = (normalized in 80f..100f) ||
                (normalized in 260f..280f) ||
                (normalized in -100f..-80f)
        return if (swap) Size(size.height, size.width) else size
    }

    private fun getLinesBounds(
        drawingId: String,
        lineIds: Set<String>,
        withTransformed: Boolean
    ): Rect? {
        val bounds = importer.getActiveDrawingLinesBounds(drawingId, lineIds, withTransformed)
        // Only transformed bounds are multiplied by density; untransformed bounds come back
        // exactly as the importer returns them.
        return if (withTransformed) {
            bounds?.let { it * densityProvider.density }
        } else {
            bounds
        }
    }

    private fun computeSize(actualBounds: Rect, result: RecognitionResult.ShapeResult): Size {
        val widthPx = actualBounds.size.width
        val heightPx = actualBounds.size.height
        var baseSize = Size(widthPx, heightPx)
        result.adjustedSize?.let { adjusted ->
            val maxDimension = Math.hypot(widthPx, heightPx)
            baseSize = Size(
                min(adjusted.width, maxDimension),
                min(adjusted.height, maxDimension)
            )
        }
        // Lines and arrows keep their base size; other shapes get width and height swapped when
        // rotated near 90 or 270 degrees.
        return if (result.shapeType == ShapeType.Line || result.shapeType == ShapeType.Arrow) {
            baseSize
        } else {
            orientedSize(baseSize, result.transform)
        }
    }

    private fun shapeSizeOf(shapeResult: RecognitionResult.ShapeResult, actualBounds: Rect?): Size? =
        when {
            // BorderLine takes adjustedSize as is, even when it is null, and ignores the bounds.
            // Other shapes need bounds and a size with both sides above zero, otherwise the size
            // is null.
            shapeResult.shapeType == ShapeType.BorderLine -> shapeResult.adjustedSize
            actualBounds == null -> null
            else -> computeSize(actualBounds, shapeResult).takeIf { it.width > 0 && it.height > 0 }
        }

    private fun transformOf(shapeResult: RecognitionResult.ShapeResult): AffineTransform {
        val st = shapeResult.transform
        var transform = AffineTransform.identity
        // Zero rotation skips the rotation step. Each flip is a scale of -1 on one axis, applied
        // after any rotation.
        if (st.rotation != 0f) transform = transform.rotated(Math.toRadians(st.rotation.toDouble()))
        if (st.flipHorizontal) transform = transform.scaled(Point(-1.0, 1.0))
        if (st.flipVertical) transform = transform.scaled(Point(1.0, -1.0))
        return transform
    }

    private fun storeResults(
        entry: RecognitionEntry,
        results: List<RecognitionResult>,
        actualBounds: Rect
    ) {
        // Every call mints fresh random ids, so ids from an earlier showResults for this group
        // stop resolving in selectResult.
        val indexed = results.map { UUID.randomUUID().toString() to it }

        // Removes the group's older candidates first, so the map only holds the latest set for
        // each line group.
        resultEntries = resultEntries.filterValues { it.entry.lineGroupId != entry.lineGroupId }.toMutableMap()
        indexed.forEach { (uniqueId, result) ->
            resultEntries[uniqueId] = ResultEntry(result, entry)
        }

        val resultItems = indexed.map { (uniqueId, result) ->
            result.toResultItem(uniqueId)
        }
        val drawingState = DrawingRecognitionState(
            entry.lineGroupId,
            resultItems,
            actualBounds
        )
        // Any existing state for this group is replaced, and the new state is appended at the end
        // of the list.
        val updatedDrawings = stateFlow.value.drawingStates.filter { it.lineGroupId != entry.lineGroupId } + drawingState
        stateFlow.value = stateFlow.value.copy(
            drawingStates = updatedDrawings
        )
    }

    private fun replaceWith(entry: RecognitionEntry, results: List<RecognitionResult>) {
        val drawingId = entry.drawingId
        activeDrawingIds.add(drawingId)
        try {
            // Clears the group's candidates and published state before the importer edits, so
            // selectResult cannot apply them again. The finally block clears the active mark even
            // if an importer call throws.
            removeLineGroup(entry.lineGroupId)
            results.forEach { result ->
                val lineIds = result.sourceInk.lineIds
                when (result.type) {
                    RecognitionType.TEXT -> importer.replaceDrawingWithText(entry.drawingId, lineIds, result.displayText)
                    RecognitionType.SHAPE -> {
                        val shapeResult = result as RecognitionResult.ShapeResult
                        val fittedVertices = shapeResult.fittedVertices
                        // Fitted vertices take priority and produce a polygon. Otherwise the shape
                        // is sized from untransformed, unscaled line bounds.
                        if (fittedVertices != null) {
                            importer.replaceDrawingWithPolygon(entry.drawingId, lineIds, fittedVertices.toPolygon())
                        } else {
                            val actualBounds = getLinesBounds(entry.drawingId, lineIds, false)
                            val shapeSize = shapeSizeOf(shapeResult, actualBounds)
                            importer.replaceDrawingWithShape(
                                entry.drawingId,
                                lineIds,
                                shapeResult.shapeType,
                                transformOf(shapeResult),
                                shapeSize
                            )
                        }
                    }
                    else -> Unit
                }
            }
        } finally {
            activeDrawingIds.remove(drawingId)
        }
    }

    private fun removeDrawingById(drawingId: String) {
        // Group ids are gathered before the map is filtered. Only groups that still have stored
        // candidates lose their published state.
        val removedGroupIds = resultEntries.values
            .filter { it.entry.drawingId == drawingId }
            .map { it.entry.lineGroupId }
            .toSet()
        resultEntries = resultEntries.filterValues { it.entry.drawingId != drawingId }.toMutableMap()
        stateFlow.value = stateFlow.value.copy(
            drawingStates = stateFlow.value.drawingStates.filter { it.lineGroupId !in removedGroupIds }
        )
    }

    private fun removeLineGroup(lineGroupId: String) {
        resultEntries = resultEntries.filterValues { it.entry.lineGroupId != lineGroupId }.toMutableMap()
        stateFlow.value = stateFlow.value.copy(
            drawingStates = stateFlow.value.drawingStates.filter { it.lineGroupId != lineGroupId }
        )
    }

    private fun pickPrimaryResult(results: List<RecognitionResult>): RecognitionResult? {
        // Picks the first match in list order, and prefers any shape over any text. Returns null
        // when only single-character or empty texts remain.
        return results.firstOrNull { it.type == RecognitionType.SHAPE }
            ?: results.firstOrNull { (it as? RecognitionResult.TextResult)?.displayText?.let { t -> t.length > 1 } == true }
    }

    private fun pickResultsPerInk(results: List<RecognitionResult>): List<RecognitionResult> {
        // Groups keep the order in which each ink first appears. An ink with no qualifying result
        // is dropped by mapNotNull, so its lines stay unchanged.
        val resultsPerInk = results.groupBy { it.sourceInk.ink }
        return resultsPerInk.values.mapNotNull { inkResults ->
            // Prefer a shape result, then a text result longer than one character
            pickPrimaryResult(inkResults)
        }
    }

}
