package com.evnenor.gui.puppets.rendering.renderer

import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.rendering.rendertarget.IRenderTarget
import com.evnenor.gui.puppets.rendering.rendertarget.toData
import com.evnenor.gui.puppets.rendering.scheduling.IRenderScheduler
import com.evnenor.gui.puppets.rendering.scheduling.MainThreadExecutor
import com.evnenor.utility.approachRect
import com.evnenor.utility.clipRect
import com.evnenor.utility.divide
import com.evnenor.utility.isInvalidSize
import com.evnenor.utility.isNotFinite
import com.evnenor.utility.multiply
import com.evnenor.utility.rectSize
import com.evnenor.utility.rectsOverlap
import com.evnenor.utility.roundToPoint
import com.evnenor.utility.scaleRect
import com.evnenor.utility.setRectSize
import com.evnenor.utility.sizesMatch
import com.evnenor.utility.truncateToPoint
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

internal typealias RenderParams = Pair<RectF, FrameParams>

internal open class SourceRenderer(override val renderSource: IRenderSource) : IRenderer {

    /**
     * Cached thumbnail frame.
     *
     * Used to show something meaningful while the full-res frame is being rendered.  Can
     * be reused if the target's global size remains the same.
     */
    private inner class Thumbnail(val target: IRenderTarget) {

        val targetData = target.toData()

        /**
         * Target rect that matches cached rendered frame.
         */
        val sourceRegion: RenderParams = computeFrameRegion(target).second.let { params ->
            Pair(params.sourceRect, params)
        }

    }

    private lateinit var renderScheduler: IRenderScheduler

    private var thumbnail: Thumbnail? = null

    /**
     * True while paused.  New requests are not scheduled while paused, they are stored in
     * [pendingRequests] and scheduled when stop() is called.
     */
    private var paused = false

    private val renderCommand = lazy {
        renderSource.createRenderCommand()
    }

    private val callbacksExecutor = MainThreadExecutor()

    /**
     * List of render tasks currently scheduled or executing.
     */
    private val tasks = ArrayList<RenderTask>()

    /**
     * Cached frames.
     */
    private val resultsCache = ResultsCache()

    /**
     * Max size, in px, of the longer side of any frame.
     */
    internal var maxVisibleWidth = Float.MAX_VALUE

    /**
     * List of requests that are waiting to be scheduled.
     */
    private val pendingRequests = ArrayList<Request>()

    override fun getCachedMemoryBytes(): Long =
        resultsCache.sortedResults.sumOf { it.frame?.memorySize?.toLong() ?: 0L }

    override fun setMaxVisibleWidth(maxWidth: Float) {
        // Non-positive widths are reported and ignored, so the previous cap stays in force.
        if (maxWidth <= 0) {
            DebugExceptionsUtility.reportException(
                null,
                IllegalStateException("SourceRenderer::setMaxOutputWidth($maxWidth)")
            )
            return
        }
        this.maxVisibleWidth = maxWidth
    }

    override fun setRenderScheduler(scheduler: IRenderScheduler) {
        this.renderScheduler = scheduler
    }

    override fun requestFrameAsync(target: IRenderTarget, listener: IFrameRenderedListener) {
        val request = Request(target, false, true, listener)
        scheduleRequest(request)
    }

    override fun enqueueRender(target: IRenderTarget, listener: IFrameRenderedListener) {
        // Prevent small changes in target rect from causting new frame to be rendered:
        thumbnail?.let { thumbnail ->
            val targetData = target.toData()
            val (checkRect, checkSize) = thumbnail.targetData

            targetData.localRect.approachRect(checkRect, 0.05f)
            targetData.localSize.sizesMatch(checkSize)
            val sizeMatches = targetData.globalSize.sizesMatch(thumbnail.targetData.globalSize)

            if (sizeMatches) {
                val (sourceRect, sourceParams) = thumbnail.sourceRegion

                // If the thumbnail's frame is already cached, it is delivered synchronously and
                // nothing is scheduled.
                findCachedResult(
                    target = thumbnail.target,
                    sourceRect = sourceRect,
                    sourceParams = sourceParams
                )
                    ?.let { cachedResult ->
                        listener.onFrameRendered(cachedResult)
                        return
                    }

                // check if a matching task is enqueued, and attach the listener to it:
                val targetRequest = Request(
                    target = thumbnail.target,
                    forceRendering = true,
                    skippable = false,
                    listener = listener
                )
                val data = RenderTaskData(
                    params = sourceParams,
                    forceRendering = true,
                    skippable = false,
                )
                data.callbacks.add(target = thumbnail.target, callback = listener)
                // Attach the listener to any running task that overlaps the thumbnail region, so
                // no duplicate thumbnail render is started.
                if (tryMergeTask(targetRequest.target, sourceRect, data)) {
                    return
                }

                DebugExceptionsUtility.reportExceptionIf(true,
                    null,
                    "There is a thumbnail but no result could be found"
                )
            }
        }

        val thumbnail = Thumbnail(target)

        // An empty region means the target has nothing visible, so the listener receives null
        // right away.
        if (thumbnail.sourceRegion == emptyRenderParams) {
            listener.onFrameRendered(null)
            return
        }

        // delegate the request to the "background" queue:
        this.thumbnail = thumbnail
        val targetRequest = Request(
            target = target,
            forceRendering = true,
            skippable = false,
            listener = object : IFrameRenderedListener {
                override fun onFrameRendered(result: OwnedRenderResult?) {
                    listener.onFrameRendered(result)
                }
            }
        )
        scheduleRequest(targetRequest)
    }

    override fun load() {
        renderSource.load()
    }

    override fun process(results: List<OwnedRenderResult>) {
        resultsCache.releaseExcept(results)
    }

    // Removes all tasks and stores their callbacks as pendingRequests, to be scheduled again in stop()
    override fun pause() {
        paused = true
        // Work on a copy, because tasks is cleared before the callbacks are moved into
        // pendingRequests.
        val currentTasks = tasks.toList()
        tasks.clear()
        currentTasks.forEach { task ->
            val callbacksByTarget = task.takeCallbacks().callbacksByTarget
            callbacksByTarget.keys.toList().forEach { target ->
                val mappedCallback = callbacksByTarget[target]
                if (mappedCallback == null) {
                    DebugExceptionsUtility.reportException(
                        "",
                        IllegalStateException("Canceled render task has no callbacks for target")
                    )
                } else {
                    // Each target becomes one request whose listener fans out to every callback
                    // that was registered for it.
                    pendingRequests.add(
                        Request(
                            target,
                            task.data.forceRendering,
                            task.skippable,
                            object : IFrameRenderedListener {
                                override fun onFrameRendered(result: OwnedRenderResult?) {
                                    mappedCallback.forEach { it.onFrameRendered(result) }
                                }
                            }
                        )
                    )
                }
            }
        }
    }

    override fun clear() {
        val currentTasks = tasks.toList()
        tasks.clear()
        currentTasks.forEach { task ->
            task.takeCallbacks()
        }
        // Passing an empty list releases every cached result.
        resultsCache.releaseExcept(emptyList())
        callbacksExecutor.stop()
    }

    override fun requestRender(target: IRenderTarget, skippable: Boolean, listener: IFrameRenderedListener) {
        val request = Request(target, skippable, false, listener)
        scheduleRequest(request)
    }

    override fun releaseTarget(target: IRenderTarget) {
        cancelTargetCallbacks(target)
    }

    override fun stop() {
        paused = false
        // Copy and clear before rescheduling, so requests queued again during scheduleRequest are
        // not lost or repeated.
        val currentRequests = pendingRequests.toList()
        pendingRequests.clear()
        currentRequests.forEach { request ->
            scheduleRequest(request)
        }
    }

    override fun getRenderResult(target: IRenderTarget): OwnedRenderResult? {
        val (sourceRect, sourceParams) = computeFrameRegion(target)
        return findCachedResult(
            target = target,
            sourceRect = sourceRect,
            sourceParams = sourceParams
        )
    }

    private fun cancelTargetCallbacks(target: IRenderTarget) {
        // Cancel callbacks for all skippable tasks of the target:
        val cancelTasks = tasks
            .filter { task ->
                task.skippable && task.hasCallbacks(target)
            }
        cancelTasks.forEach { task ->
            val callbacks = task.data.callbacks
            callbacks.remove(target)
            // A task whose last target has been removed is dropped entirely, so it no longer
            // occupies a slot in tasks.
            if (callbacks.callbacksByTarget.isEmpty()) {
                task.takeCallbacks()
                tasks.remove(task)
            }
        }
    }

    private fun tryMergeTask(target: IRenderTarget, region: RectF, data: RenderTaskData): Boolean {
        val candidateTasks = tasks
            .filter {
                // check if tasks intersect requested region and have a sufficiently similar resolution:
                it.data.run {
                    region.rectsOverlap(params.sourceRect)
                            && !data.params.resolution.needsNewResolution(params.resolution)
                }
            }
        // A task counts as preferred only if it already serves this target and the new frame's
        // memory is at least half of its memory. A skippable request can then simply be dropped.
        val preferredTask = candidateTasks
            .firstOrNull {
                // check if old task already has callbacks for specified target
                if (!it.hasCallbacks(target)) return@firstOrNull false

                // check if it will be significantly heavier than current task:
                val resultLoadRatio = data.params.memoryFootprint.toFloat() / it.data.params.memoryFootprint.toFloat()
                // For example, a request with 40% of the existing task's footprint is treated as
                // much lighter, so the existing task is not preferred.
                if (resultLoadRatio < 0.5f) return@firstOrNull false

                true
            }
        if (preferredTask != null && data.skippable) {
            return true
        }

        // try to see if we can merge this request into existing ones:
        val sourceTask = candidateTasks
            .maxByOrNull { it.data.params.memoryFootprint }

        if (sourceTask != null) {
            if (!data.skippable) {
                sourceTask.skippable = false
            }
            sourceTask.data.callbacks.addAll(data.callbacks)
            return true
        }

        return false
    }

    private fun scheduleRequest(request: Request) {
        if (paused) {
            pendingRequests.add(request)
            return
        }

        val (sourceRect, sourceParams) = computeFrameRegion(request.target)

        // An empty source region delivers null instead of scheduling. For skippable requests,
        // older skippable work for the target is cancelled first.
        if (sourceRect.isEmpty) {
            if (request.skippable) {
                cancelTargetCallbacks(request.target)
            }
            request.listener.onFrameRendered(null)
            return
        }

        var data = RenderTaskData(
            params = sourceParams,
            forceRendering = request.forceRendering,
            skippable = request.skippable
        )
        data.callbacks.add(target = request.target, callback = request.listener)

        // Forced requests skip both the cache and merging and always get a task of their own.
        if (!request.forceRendering) {
            findCachedResult(
                target = request.target,
                sourceRect = sourceRect,
                sourceParams = sourceParams
            )
                ?.let { result ->
                    // we already have a result for this render region and target size:
                    if (request.skippable) {
                        cancelTargetCallbacks(request.target)
                    }
                    request.listener.onFrameRendered(result)
                    return
                }

            val checkSize = request.target.globalSize

            // try to see if we can merge this request into existing ones:
            val sourceTasks = tasks
                .filter {
                    // selects tasks which don't intersect requested region
                    // and have sufficiently similar resolution:
                    !sourceRect.rectsOverlap(it.data.params.sourceRect)
                            && !data.params.resolution.needsNewResolution(it.data.params.resolution)
                }
                .filter { task ->
                    // make sure the target of the task matches requested target exactly:
                    task.data.callbacks.callbacksByTarget.keys.toList().any { target ->
                        checkSize.sizesMatch(target.globalSize)
                    }
                }

            var region: RectF = sourceRect
            if (sourceTasks.isNotEmpty()) {
                OrderedMappedCallbacks().apply {
                    val mergedRect = RectF(data.params.localRect)
                    val mergedRegion = RectF(data.params.sourceRect)
                    val mergedResolution = data.params.resolution.run { PointF(x, y) }
                    var preserved = data.skippable
                    var forceRendering = data.forceRendering
                    sourceTasks.forEach { task ->
                        mergedRect.union(task.data.params.localRect)
                        mergedRegion.union(task.data.params.sourceRect)
                        // The merged resolution takes the larger value per axis, so no merged
                        // target receives a lower-resolution frame than it asked for.
                        mergedResolution.x = max(mergedResolution.x, task.data.params.resolution.x)
                        mergedResolution.y = max(mergedResolution.y, task.data.params.resolution.y)
                        if (!task.skippable) {
                            preserved = false
                        }
                        if (task.data.forceRendering) {
                            forceRendering = true
                        }
                        // takeCallbacks() moves callbacks out of the old task before it is
                        // dropped, so no listener is lost or invoked twice.
                        addAll(task.takeCallbacks())
                        tasks.remove(task)
                    }
                    addAll(data.callbacks)
                    // Output size is resolution times merged source size. For example, a
                    // resolution of (0.5, 0.5) over a 400x200 region gives 200x100.
                    val mergedOutputSize = mergedResolution.multiply(mergedRegion.rectSize)
                        .roundToPoint()
                    if (mergedOutputSize.isInvalidSize()) {
                        DebugExceptionsUtility.reportException(
                            "",
                            RuntimeException(
                                "outputSize: $mergedOutputSize, maxResolution: $mergedResolution, mergedSourceRect: $mergedRegion"
                            )
                        )
                    }
                    val mergedParams = FrameParams(
                        localRect = mergedRect,
                        sourceRect = mergedRegion,
                        outputSize = mergedOutputSize
                    )
                    val mergedData = RenderTaskData(
                        params = mergedParams,
                        forceRendering = forceRendering,
                        skippable = preserved,
                        callbacks = this
                    )
                    // From here on the merged data replaces the single request, and tryMergeTask
                    // below may still fold it into an overlapping task.
                    data = mergedData
                    region = mergedData.params.sourceRect
                }
            }

            if (tryMergeTask(request.target, region, data)) {
                return
            }
        }

        // A new skippable request supersedes earlier skippable tasks of the same target.
        if (data.skippable) {
            cancelTargetCallbacks(request.target)
        }

        val task = RenderTask(data, renderScheduler)
        val taskListener = object : IFrameRenderedListener {
            override fun onFrameRendered(result: OwnedRenderResult?) {
                tasks.remove(task)
            }
        }
        // the task's own listener goes first, followed by all previously added callbacks:
        val callbacks = data.callbacks
        // The existing callbacks are copied out, cleared, and merged back after taskListener, so
        // the task is removed from tasks before any client callback runs.
        val previousCallbacks = OrderedMappedCallbacks(callbacks)
        callbacks.callbacksByTarget.clear()
        callbacks.add(target = request.target, callback = taskListener)
        callbacks.addAll(previousCallbacks)

        tasks.add(task)

        task.schedule(
            taskGroupId = renderSource.getId(),
            renderCommand = renderCommand.value,
            callbacksExecutor = callbacksExecutor
        )
    }

    /**
     * Computes frame parameters of [target].
     *
     * Depdendent on desired quality / resolution of target, local rect may not
     * be the same as source rect.
     *
     * @return A pair of clip region in source coordinate system and frame parameters.
     */
    private fun computeFrameRegion(target: IRenderTarget): RenderParams {
        val targetData = target.toData()

        val localRect = targetData.localRect
        if (localRect.isEmpty || targetData.localSize.length() <= 0.0f || targetData.globalSize.length() <= 0.0f) {
            return emptyRenderParams
        }

        // If the source reports no size, the target's local size is used as the render space,
        // which gives a 1:1 scale.
        val renderSize = renderSource.size.let {
            if (it.x <= 0.0f || it.y <= 0.0f) targetData.localSize
            else it
        }

        // For example, a local size of 100x100 with a render size of 1000x500 gives a scale of
        // (10, 5).
        val localToRender = renderSize.divide(targetData.localSize)
        val sourceRect = localRect.scaleRect(localToRender)
        // The source rect is clipped to the render bounds, so it may be smaller than the scaled
        // local rect.
        sourceRect.intersect(0.0f, 0.0f, renderSize.x, renderSize.y)

        val params = computeFrameParams(
            localRect = localRect,
            localSize = targetData.localSize,
            globalSize = targetData.globalSize,
            renderSize = renderSize
        )

        return sourceRect to params
    }

    open fun computeFrameParams(
        localRect: RectF,
        localSize: PointF,
        globalSize: PointF,
        renderSize: PointF // already in px
    ): FrameParams {
        val localToWorkspace = renderSize.divide(localSize)
        val sourceRect = localRect.scaleRect(localToWorkspace)

        val correctedSourceRect = RectF(sourceRect)
        val minVisiblePixelsSize = PointF(
            renderSize.x * MIN_VISIBLE_PIXELS_RATIO,
            renderSize.y * MIN_VISIBLE_PIXELS_RATIO
        )
        // If either side is below 10% of the render size, the rect is enlarged. For example, a
        // 1000px-wide source needs at least 100px.
        if (correctedSourceRect.width() < minVisiblePixelsSize.x || correctedSourceRect.height() < minVisiblePixelsSize.y) {
            correctedSourceRect.setRectSize(
                PointF(
                    max(correctedSourceRect.width(), minVisiblePixelsSize.x),
                    max(correctedSourceRect.height(), minVisiblePixelsSize.y)
                )
            )
        }

        // Give some margin to our render area, in case user is scrolling or executing animations, in order to avoid re-renders:
        val sourceSizeInflationRatio = MAX_RENDER_AREA_INFLATION_RATION
        // The rect grows by 50% per axis, 25% on each side. For example, 200x100 becomes 300x150
        // before clipping.
        correctedSourceRect.inset(
            -correctedSourceRect.width() * sourceSizeInflationRatio * 0.5f,
            -correctedSourceRect.height() * sourceSizeInflationRatio * 0.5f
        )
        correctedSourceRect.clipRect(RectF(0.0f, 0.0f, renderSize.x, renderSize.y))

        // Apply anti-cropping if it clips no more than 12% of view
        run {
            // in case cropped render takes up less than NO_CROP_ALLOWED part of width:
            val widthClipped = correctedSourceRect.run {
                renderSize.x - width()
            }
            // If no more than 12% of the width would be cut off, the full width is used instead.
            // For example, 900 of 1000px leaves 10% clipped, so full width is rendered.
            if (widthClipped / renderSize.x <= NO_CROP_ALLOWED) {
                correctedSourceRect.setRectSize(renderSize.run { PointF(x, correctedSourceRect.height()) })
                true
            } else {
                false
            }
        }.let { widthClipped ->
            val heightClipped = correctedSourceRect.run {
                // in case cropped render takes up less than NO_CROP_ALLOWED part of height:
                renderSize.y - height()
            }
            if (heightClipped / renderSize.y <= NO_CROP_ALLOWED) {
                correctedSourceRect.setRectSize(renderSize.run { PointF(correctedSourceRect.width(), y) })
                true
            } else {
                widthClipped
            }
        }.let { sizeCorrectionApplied ->
            if (sizeCorrectionApplied) {
                // Resizing may push the rect outside the render bounds, so it is clipped again
                // only when a correction was made.
                correctedSourceRect.clipRect(RectF(0.0f, 0.0f, renderSize.x, renderSize.y))
            }
        }

        val correctedLocalRect = RectF(correctedSourceRect)
            .apply { // source rect is clipped by actual image size, but localRect is calculated according to requested rect
                // The local rect is derived from the clipped source rect, so it can differ from
                // the requested localRect.
                left /= localToWorkspace.x
                top /= localToWorkspace.y
                right /= localToWorkspace.x
                bottom /= localToWorkspace.y
            }

        // clip lowres.  It does not make sense to have bigger resolution than requested:
        val correctedResolution = correctedSourceRect.rectSize.multiply(globalSize.divide(renderSize))
        // Caps the longer side at maxVisibleWidth and keeps the aspect ratio. For example, a cap
        // of 1000 with ratio 2 gives 1000x500.
        val maxOutputSize = correctedSourceRect.rectSize.let {
            val ratio = it.x / it.y
            if (ratio > 1.0f) PointF(
                maxVisibleWidth,
                maxVisibleWidth / ratio
            ) else PointF(maxVisibleWidth * ratio, maxVisibleWidth)
        }
        if (
            correctedResolution.x > maxOutputSize.x || correctedResolution.y > maxOutputSize.y
        ) {
            correctedResolution.set(maxOutputSize)
        }

        val correctedOutputSize = if (!correctedResolution.isNotFinite) {
            correctedResolution.truncateToPoint()
        } else {
            val localRectStr = localRect.toShortString()
            val correctedSourceRectStr = correctedSourceRect.toShortString()
            val correctedLocalRectStr = correctedLocalRect.toShortString()
            val correctedSourceRectSize = correctedSourceRect.rectSize
            val correctedLocalRectSize = correctedLocalRect.rectSize

            val separator = "\n"
            val regionErrorStringBuilder = StringBuilder()
            regionErrorStringBuilder.append(separator)
            regionErrorStringBuilder.append("localRect: ")
                .append(localRectStr).append("; ").append(separator)
                .append("correctedSourceRect: ").append(correctedSourceRectStr)
                .append(", ").append("size: ").append(correctedSourceRectSize)
                .append(", ").append("ratio: ").append(correctedSourceRectSize.x / correctedSourceRectSize.y)
                .append("; ").append(separator)

                .append("correctedLocalRect: ").append(correctedLocalRectStr)
                .append(", ").append("size: ").append(correctedLocalRectSize)
                .append("; ").append(separator)

                .append("maxOutputSize: ").append(maxOutputSize)
                .append("; ").append(separator)

                .append("preferredOutputSize: ").append(correctedResolution)
                .append("; ")

            DebugExceptionsUtility.reportException(
                null,
                IllegalArgumentException(
                    regionErrorStringBuilder.toString()
                )
            )

            // In the fallback path the unscaled source size is used, or 0x0 when that is not
            // finite either.
            correctedSourceRect.rectSize.let {
                if (!it.isNotFinite) {
                    it.roundToPoint()
                } else {
                    // Returning valid output size prevents further crashes
                    Point(0, 0)
                }
            }
        }

        if (correctedOutputSize.isInvalidSize()) {
            val message = "correctedOutputSize: $correctedOutputSize, localRect: $localRect, " +
                    "localSize: $localSize, globalSize: $globalSize, sourceSize: $renderSize"
            DebugExceptionsUtility.reportException(
                "",
                RuntimeException(message)
            )
        }

        return FrameParams(
            localRect = correctedLocalRect,
            sourceRect = correctedSourceRect,
            outputSize = correctedOutputSize,
        )
    }

    /**
     * Searches for cached render results with specified target and parameters.
     */
    private fun findCachedResult(
        target: IRenderTarget,
        sourceRect: RectF,
        sourceParams: FrameParams
    ): OwnedRenderResult? {
        // The first valid entry in the cache's sorted order wins.
        return resultsCache.sortedResults.firstOrNull { result ->
            result.isValidFor(this, target, sourceRect, sourceParams)
        }
    }

    companion object {
        // when rendering, we may decide to use bigger horizontal or vertical render area
        // to avoid text crop.  But maximum allowed to be cropped is 12%:
        private const val NO_CROP_ALLOWED = 0.12f

        // Minimum size of the rendered area, relative to the source size.  Smaller areas are
        // enlarged, so that small content is rendered upscaled and stays sharp.
        private const val MIN_VISIBLE_PIXELS_RATIO = 0.1f

        // Though we produce the frames of size of size of requested render area, it's enough to
        // inflate render area by 50% of frame size to avoid asking for redundant frame during animation:
        private const val MAX_RENDER_AREA_INFLATION_RATION = 0.5f

        val emptyRenderParams: RenderParams = Pair(
            RectF(),
            FrameParams(
                localRect = RectF(),
                sourceRect = RectF(),
                outputSize = Point()
            )
        )

        private fun PointF.needsNewResolution(lastResolution: PointF): Boolean {
            // changing the render resolution by 1/2 for any of dimensions
            // (for example - from fullWidth/2 to fullWidth)

            val ratio = divide(lastResolution)
            // A zero component in lastResolution makes the ratio infinite or NaN; that is reported
            // and treated as needing a new resolution, so no merge happens against a zero-sized
            // task.
            if (ratio.isNotFinite) {
                DebugExceptionsUtility.reportException(
                    "",
                    RuntimeException("resolution: $this, lastResolution: $lastResolution")
                )
                return true
            }
            // Ratios above 1 are rounded up, so a 1.2x increase counts as 2 and triggers a new
            // resolution. The roundToInt() in the other branch discards its result, so ratios at
            // or below 1 are compared unrounded.
            if (ratio.x > 1.0) {
                ratio.x = ceil(ratio.x.toDouble()).toFloat()
            } else {
                ratio.x.roundToInt()
            }
            if (ratio.y > 1.0) {
                ratio.y = ceil(ratio.y.toDouble()).toFloat()
            } else {
                ratio.y.roundToInt()
            }
            // if resolution goes up or down by a factor of 2 or more
            return ratio.x >= 2.0f || ratio.y >= 2.0f || ratio.x <= 0.5f || ratio.y < 0.5f
        }

    }

}
