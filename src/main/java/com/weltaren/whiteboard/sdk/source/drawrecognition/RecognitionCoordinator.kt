/*
 * Turns recognize, cancel, finish and slide-change notifications into requests on a single
 * channel, and one collector coroutine handles those requests one at a time in the order they were
 * sent. A recognize request starts a job for its drawing. The job flushes completed strokes and
 * builds ink for each line group, either from the matching processor or from importer points. It
 * then runs the pipeline and passes the results to the result handler on the main dispatcher.
 * Cancel requests stop jobs and remove shown results, and dispose stops everything.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition

import com.google.mlkit.vision.digitalink.recognition.Ink
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionType
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.api.notifications.DidFinishDrawingNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.RecognitionLineGroup
import com.weltaren.whiteboard.sdk.api.notifications.ShouldCancelDrawingRecognitionNotification
import com.weltaren.whiteboard.sdk.api.notifications.ShouldRecognizeDrawingNotification
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties
import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.LineInfo
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.IRecognitionResultHandler
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.RecognitionEntry
import com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.BaseRecognitionStrategy
import com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.shape.ShapeRecognitionStrategy
import com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.text.TextRecognitionStrategy
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coordinates the end-to-end flow from drawing notifications to UI-bound results.
 *
 * A single channel serializes requests; a new request for a drawing cancels the
 * running recognition job of that drawing.
 */
internal class RecognitionCoordinator(
    private val matchingProcessor: IDrawingMatchingProcessor,
    private val importer: IImporter,
    private val resultHandler: IRecognitionResultHandler,
    notifications: INotifications,
    slides: ISlides,
    config: RecognitionConfig,
) {
    /**
     * The SupervisorJob keeps a failing recognition job from cancelling its siblings or the
     * request collector, since all of them are children of this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val pipeline = RecognitionPipeline(createStrategies(config))
    /**
     * The channel has unlimited capacity, so trySend from the notification callbacks never fails
     * for lack of room while the collector is busy.
     */
    private val requestChannel = Channel<RecognitionRequest>(Channel.UNLIMITED)
    /**
     * Holds the running recognition jobs, keyed by drawing id; only the collector adds entries.
     */
    private val jobs = ConcurrentHashMap<String, Job>()

    init {
        // Requests sent before this coroutine starts wait in the channel, so none are lost during
        // init.
        scope.launch { collectRequests() }

        notifications.subscribe<ShouldRecognizeDrawingNotification>(
            Notifications.NotificationDomain.Tools,
            Notifications.ToolsNotificationType.ShouldRecognizeDrawing.swigValue(),
        ) { requestChannel.trySend(RecognitionRequest.Recognize(it)) }

        // Every change of the slide index cancels all pending recognition.
        scope.launch {
            // distinctUntilChanged limits this to real index changes, and each change sends a
            // cancel-all request.
            slides.store.map { it.currentIndex }
                .distinctUntilChanged()
                .collectLatest { cancelDrawing() }
        }

        notifications.subscribe<ShouldCancelDrawingRecognitionNotification>(
            Notifications.NotificationDomain.Tools,
            Notifications.ToolsNotificationType.ShouldCancelDrawingRecognition.swigValue(),
        ) { cancelDrawing(it.value.uniqueId) }

        notifications.subscribe<DidFinishDrawingNotification>(
            Notifications.NotificationDomain.Tools,
            Notifications.ToolsNotificationType.DidFinishDrawing.swigValue(),
        ) {
            // This uses uniqueId, while recognize requests key their jobs by drawingPuppetId.
            val drawingId = it.value.uniqueId
            // A finished drawing without shown results is cancelled and the matching state cleaned up.
            if (!resultHandler.hasResultsFor(drawingId)) {
                cancelDrawing(drawingId)
                // The cleanup is queued after the cancel, so the matching processor is cleared
                // only after the collector has handled the cancellation.
                requestChannel.trySend(RecognitionRequest.Cleanup)
            }
        }
    }

    /**
     * Cancelling the scope stops the collector and every launched job, so the matching processor
     * is cleared directly here instead of through the channel.
     */
    fun dispose() {
        scope.cancel()
        matchingProcessor.clear()
    }

    /** @param drawingId Cancel only this drawing. `null` cancels everything in the queue. */
    private fun cancelDrawing(drawingId: String? = null) {
        // The result of trySend is ignored.
        requestChannel.trySend(RecognitionRequest.Cancel(drawingId))
    }

    private suspend fun collectRequests() {
        requestChannel.receiveAsFlow().collect { request ->
            when (request) {
                is RecognitionRequest.Cancel -> {
                    val id = request.drawingId
                    if (id == null) {
                        // A null id cancels every job, empties the map and clears all results held
                        // by the handler.
                        jobs.values.forEach { it.cancel() }
                        jobs.clear()
                        // The collector suspends until the handler call returns on Main, so later
                        // requests wait behind this UI work.
                        withContext(Dispatchers.Main) { resultHandler.clear() }
                    } else {
                        jobs.remove(id)?.cancel()
                        withContext(Dispatchers.Main) { resultHandler.removeDrawing(id) }
                    }
                }
                is RecognitionRequest.Cleanup -> withContext(Dispatchers.Main) {
                    matchingProcessor.clear()
                }
                is RecognitionRequest.Recognize -> {
                    val notification = request.notification
                    val drawingId = notification.value.drawingPuppetId
                    // A new request for the same drawing replaces the running one.
                    jobs[drawingId]?.cancel()
                    // launch returns at once, so the collector can take a Cancel for this drawing
                    // while the job is still running.
                    jobs[drawingId] = scope.launch {
                        processRecognizeRequest(request)
                        // The job removes its own entry only after every group has been processed.
                        jobs.remove(drawingId)
                    }
                }
            }
        }
    }

    private suspend fun processRecognizeRequest(request: RecognitionRequest.Recognize) {
        val notification = request.notification
        // The count is read before flushCompletedStrokes, so the flag reflects the stroke state
        // from before the flush.
        val hasActiveDrawings = matchingProcessor.activeStrokeCount > 0L
        val drawingId = notification.value.drawingPuppetId

        matchingProcessor.flushCompletedStrokes()

        notification.value.lineGroups.forEach { group ->
            val entry = createEntry(drawingId, group)
            // The matching processor's ink is used first; when it returns null, the ink is rebuilt
            // from importer points.
            val ink = matchingProcessor.buildInkWithProperties(group.lineIds.toSet())
                ?: buildInk(drawingId, group.lineIds)
            // A group with no strokes is skipped, and its entry is never shown.
            if (ink.ink.strokes.isEmpty()) return@forEach

            val results = pipeline.recognize(ink)
            // withContext throws if the job was cancelled, so a replaced or cancelled job does not
            // show stale results.
            withContext(Dispatchers.Main) {
                resultHandler.showResults(results, entry, hasActiveDrawings)
            }
        }
    }

    private fun createEntry(
        drawingId: String,
        group: RecognitionLineGroup,
    ): RecognitionEntry {
        // For drawing "d1" whose group starts with line "l7", the entry id is "d1:l7"; a group
        // with no lines gives "d1:".
        val lineId = group.lineIds.firstOrNull().orEmpty()
        val entryId = "$drawingId:$lineId"
        return RecognitionEntry(drawingId, entryId)
    }

    /**
     * The text strategy is added only for TEXT, and a single shape strategy covers SHAPE, CLIPART
     * or both; each strategy is activated as soon as the list is built.
     */
    private fun createStrategies(config: RecognitionConfig): List<BaseRecognitionStrategy> =
        buildList {
            if (config.supportsType(RecognitionType.TEXT)) {
                add(TextRecognitionStrategy(config.textModelTag))
            }
            if (config.supportsType(RecognitionType.SHAPE) ||
                config.supportsType(RecognitionType.CLIPART)
            ) {
                add(ShapeRecognitionStrategy(config))
            }
        }.also { strategies -> strategies.forEach { it.activate() } }

    fun isReady(): Boolean = pipeline.allStrategiesReady

    /**
     * Each requested line with points becomes one stroke, with its coordinates converted to Float.
     * Lines without points add no stroke and get no entry in the properties map.
     */
    private fun buildInk(drawingId: String, requestedLineIds: List<String>): InkWithLineProperties {
        val inkBuilder = Ink.builder()
        val lineProperties = mutableMapOf<String, LineInfo>()

        requestedLineIds.forEach { lineId ->
            val points = importer.getDrawingLinePoints(drawingId, lineId)
            if (points.isEmpty()) return@forEach

            val strokeBuilder = Ink.Stroke.builder()
            points.forEach { point ->
                strokeBuilder.addPoint(Ink.Point.create(point.x.toFloat(), point.y.toFloat()))
            }
            inkBuilder.addStroke(strokeBuilder.build())
            lineProperties[lineId] = LineInfo(lineId, false)
        }

        // requireNonNull throws a NullPointerException if the builder returns null.
        return InkWithLineProperties(Objects.requireNonNull(inkBuilder.build()), lineProperties)
    }

    /**
     * These are the messages carried by the request channel, which the collector matches
     * exhaustively.
     */
    private sealed class RecognitionRequest {
        /** drawingId = null → cancel ALL active jobs and clear pending results. */
        data class Cancel(val drawingId: String? = null) : RecognitionRequest()

        data class Recognize(val notification: ShouldRecognizeDrawingNotification) : RecognitionRequest()
        data object Cleanup : RecognitionRequest()
    }
}
