/*
 * Keeps one puppet's SDK drawing, its in-progress lines, selection bounds and saved snapshot in
 * step, and tells observers and the attached view about each change. A stroke usually goes through
 * eraseLine, which adds it to pendingLines and opens drawing mode; then addPointToLine; then
 * updateLine, which feeds the line to linesConvex and calls syncPendingLines. syncPendingLines
 * rebuilds drawingSnapshot from the visible-range bounds and closes drawing mode once no line is
 * pending. The geometry getters read from three sources in order: the padded selectionRect kept by
 * the convex listener, then the visible-range bounds while the snapshot rect is missing or empty,
 * then the snapshot rect; each result is then mapped through getMatrix2(). getMap writes the
 * visible range, every line with its points, the snapshot, the type and the version into the
 * serialised project map.
 */
package com.evnenor.core.puppets

import android.graphics.RectF
import com.evnenor.core.MCObject
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.puppets.conturs.ConvexComposite
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.puppets.drawingpuppet.IAssetDirtyObserver
import com.evnenor.core.puppets.drawingpuppet.IAssetObserver
import com.evnenor.core.puppets.drawingpuppet.IDrawingRangeObserver
import com.evnenor.core.puppets.drawingpuppet.ILineDataObserver
import com.evnenor.core.puppets.drawingpuppet.ILineFinishedObserver
import com.evnenor.core.puppets.drawingpuppet.LinesConvex
import com.evnenor.core.puppets.drawingpuppet.LinesConvexCache
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.observers.IDrawingPuppetObserver
import com.evnenor.core.puppets.observers.IGraphicPuppetObserver
import com.evnenor.core.puppets.observers.ITurnOffEditModeObserver
import com.evnenor.core.recording.mcie2.trackmanagers.MCDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPath
import com.evnenor.core.types.MCPlatformType
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.MCVersion
import com.evnenor.json.jsonimpl.JSON
import com.evnenor.json.toMap
import com.evnenor.projectdeserialisation.json.EEColorJson
import com.evnenor.projectdeserialisation.json.EEDrawingLineJson
import com.evnenor.projectdeserialisation.json.EEDrawingPointJson
import com.evnenor.projectdeserialisation.json.MCPointJson
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.PuppetsUtility
import com.evnenor.utility.TracksUtility
import com.evnenor.utility.getScaleX as scaleX
import com.evnenor.utility.getScaleY as scaleY
import com.weltaren.whiteboard.sdk.wrappers.EEColor
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPoint
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingVersion
import com.weltaren.whiteboard.sdk.wrappers.MCLineType
import com.weltaren.whiteboard.sdk.wrappers.MCRange64
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Two SDK ranges are equal when they start at the same location and have the same length.
 */
private fun MCRange64.isEqual(other: MCRange64): Boolean =
    location == other.location && length == other.length

/**
 * Drawing puppet whose constructor width and height become its size, whose drawingType is fixed
 * for its lifetime, and whose convexKey goes to every LinesConvex it builds.
 */
open class DrawingPuppetBase<T : IDrawingPuppetObserver?>(width: Int, height: Int, drawingType: DrawingType, convexKey: Int) :
    NewGraphicPuppet<T, IDrawingPuppetTrackManager?>(), IDrawingPuppetBase<T> {
    /**
     * Created in init and replaced by setDrawing. Most methods read it as drawing!!, so a null
     * drawing makes them throw; isFinished and getLinesToRender are the only readers that accept
     * null.
     */
    private var drawing: EEDrawing? = null
    /**
     * Starts at version 1_4_0. getMap reads it with !!, so if setDrawingVersion(null) is called,
     * serialisation throws.
     */
    private var drawingVersion: MCDrawingVersion? = null
    /**
     * Stays null until restoreFromAsset, restoreSnapshot or syncPendingLines sets it. Its rect is
     * the last fallback for the geometry getters and sets the wrap size in onPinch.
     */
    private var drawingSnapshot: DrawingSnapshot? = null
    /**
     * Assigned once in init and written to the map as its value.
     */
    private val drawingType: DrawingType

    /**
     * Lines currently being drawn that have not been finished yet.
     */
    private val pendingLines: MutableList<EEDrawingLine> = ArrayList()
    /**
     * Set by eraseLine, addPointToLine and updateLine. In this class only clearDrawing sets it
     * back to false. While it is true, clearSelection does nothing.
     */
    protected var isDrawing = false
    /**
     * Set by release3. After that, isDeleted and isBitmapRenderingDisabled report true.
     */
    private var deleted = false
    /**
     * Copy-on-write sets ignore duplicate observers. Each loop walks a snapshot of the set, so an
     * observer can add or remove observers during a callback without breaking the loop.
     */
    private val turnOffEditModeObservers: MutableSet<ITurnOffEditModeObserver> = CopyOnWriteArraySet()
    private val lineDataObservers: MutableSet<ILineDataObserver> = CopyOnWriteArraySet()
    private val lineFinishedObservers: MutableSet<ILineFinishedObserver> = CopyOnWriteArraySet()
    private val drawingRangeObservers: MutableSet<IDrawingRangeObserver> = CopyOnWriteArraySet()
    private val assetDirtyObservers: MutableSet<IAssetDirtyObserver> = CopyOnWriteArraySet()
    /**
     * Only clearSelection reads this flag, to decide whether asset-dirty observers are told.
     * setLocked writes it, and setLayerOrder forces it on for one clear.
     */
    private var assetDirtyEnabled = true
    private val assetObservers: MutableSet<IAssetObserver> = CopyOnWriteArraySet()
    /**
     * Built once and shared by linesConvex and by every LinesConvex that getConvexComposite
     * creates.
     */
    private val linesConvexCache: LinesConvexCache

    /**
     * The padded bounds of the visible lines, kept by the convex listener; null until the convex
     * first changes.
     */
    private var selectionRect: RectF? = null

    /**
     * Provides the bound data for this puppet.
     */
    private val linesConvex: LinesConvex

    /**
     * The drawing has to exist before LinesConvex reads its visible range, so the assignment order
     * in this block matters.
     */
    init {
        mInteractive = true
        drawing = EEDrawing.Instance()
        drawingVersion = MCDrawingVersion.MCDrawingVersion_1_4_0
        this.drawingType = drawingType
        size = MCSize(width.toFloat(), height.toFloat())
        // During construction `this` already has the subclass runtime type, so an EraserPuppet
        // gets a cache created with true.
        linesConvexCache = LinesConvexCache(this is EraserPuppet)
        linesConvex = LinesConvex(convexKey, linesConvexCache, drawing!!.visableDrawingRange)
        linesConvex.listener = object : ConvexListener() {
            override fun onConvexUpdated(rect: RectF) {
                // A negative inset grows the rect by 4 on each side. For example, a convex rect of
                // (10,10,50,30) becomes (6,6,54,34).
                val bufferInPixels = 4
                // The rect is copied before the inset, so the rect passed to the listener is not
                // changed.
                selectionRect = RectF(rect).apply {
                    inset(-bufferInPixels.toFloat(), -bufferInPixels.toFloat())
                }
            }
        }
        // The contour and linesConvex are the same object, so getConvexComposite can return
        // mContour when the visible range is asked for.
        mContour = linesConvex
    }

    /**
     * Replaces the drawing of the puppet and notifies observers.
     */
    final override fun setDrawing(drawing: EEDrawing?) {
        // There is no null check: a null argument is stored, and the next line throws.
        this.drawing = drawing
        val lines = this.drawing!!.lines
        val range = this.drawing!!.visableDrawingRange
        // Recomputes the convex for the new lines and visible range before the view or any
        // observer hears about the swap.
        linesConvex.applyRange(lines, range)
        if (view2 != null) {
            (view2 as IDrawingPuppetObserver).onDrawingEnded()
        }
        for (observer in lineDataObservers) {
            observer.onLinesReset(this.drawing!!.lines)
        }
        // Clears the selection state only when no stroke is in progress.
        clearSelection()
    }

    /**
     * While there is no usable snapshot rect, the visible-range bounds are scaled by
     * transformMatrix; a bounds width of 100 at scale 2 gives 200. Otherwise the snapshot rect is
     * scaled by getMatrix2().
     */
    final override fun getMinSize(): MCSize {
        var size: MCSize
        if (drawingSnapshot == null || drawingSnapshot!!.rect.isEmpty) {
            val bounds = getBoundsInRange(drawing!!.visableDrawingRange, linesThickness)
            val width = MatrixUtility.getScaleX(transformMatrix) * bounds.width
            val height = scaleY(transformMatrix.matrix) * bounds.height
            size = MCSize(width, height)
        } else {
            val assetRect = drawingSnapshot!!.rect
            val width = assetRect.width * scaleX(getMatrix2().matrix)
            val height = assetRect.height * scaleY(getMatrix2().matrix)
            size = MCSize(width, height)
        }
        return size
    }

    /**
     * Returns the negated scroll offsets. After onPinch leaves offsetX at -50, the width reported
     * here is 50.
     */
    final override fun getMaxSize(): MCSize {
        val width = -offsetX.toFloat()
        val height = -offsetY.toFloat()
        return MCSize(width, height)
    }

    /**
     * Does nothing with the size, whatever the caller passes.
     */
    final override fun updateHull(size: MCSize) {}
    /**
     * Returns the bottom-right corner of the first available bounds source, mapped through
     * getMatrix2().
     */
    final override fun getCenter(): MCPoint {
        val rect = selectionRect
        val point: MCPoint
        if (rect != null) {
            point = MCPoint(rect.right, rect.bottom)
        } else if (drawingSnapshot == null || drawingSnapshot!!.rect.isEmpty) {
            val bounds = getBoundsInRange(drawing!!.visableDrawingRange, linesThickness)
            point = MCPoint(bounds.right, bounds.bottom)
        } else {
            val s = drawingSnapshot!!.rect
            point = MCPoint(s.mPoint.mX + s.mSize.mWidth, s.mPoint.mY + s.mSize.mHeight)
        }
        MatrixUtility.mapPoint(getMatrix2(), point)
        return point
    }

    /**
     * Returns the top-left corner, from the same bounds sources and in the same order as
     * getCenter.
     */
    final override fun getAnchor(): MCPoint {
        val rect = selectionRect
        val point: MCPoint
        if (rect != null) {
            point = MCPoint(rect.left, rect.top)
        } else if (drawingSnapshot == null || drawingSnapshot!!.rect.isEmpty) {
            val bounds = getBoundsInRange(drawing!!.visableDrawingRange, linesThickness)
            point = MCPoint(bounds.left, bounds.top)
        } else {
            val s = drawingSnapshot!!.rect
            point = MCPoint(s.mPoint.mX, s.mPoint.mY)
        }
        MatrixUtility.mapPoint(getMatrix2(), point)
        return point
    }

    /**
     * Returns the top-right corner, from the same bounds sources and in the same order as
     * getCenter.
     */
    final override fun getTranslation(): MCPoint {
        val rect = selectionRect
        val point: MCPoint
        if (rect != null) {
            point = MCPoint(rect.right, rect.top)
        } else if (drawingSnapshot == null || drawingSnapshot!!.rect.isEmpty) {
            val bounds = getBoundsInRange(drawing!!.visableDrawingRange, linesThickness)
            point = MCPoint(bounds.right, bounds.top)
        } else {
            val s = drawingSnapshot!!.rect
            point = MCPoint(s.mPoint.mX + s.mSize.mWidth, s.mPoint.mY)
        }
        MatrixUtility.mapPoint(getMatrix2(), point)
        return point
    }

    /**
     * Returns the bottom-left corner, from the same bounds sources and in the same order as
     * getCenter.
     */
    final override fun getPosition(): MCPoint {
        val rect = selectionRect
        val point: MCPoint
        if (rect != null) {
            point = MCPoint(rect.left, rect.bottom)
        } else if (drawingSnapshot == null || drawingSnapshot!!.rect.isEmpty) {
            val bounds = getBoundsInRange(drawing!!.visableDrawingRange, linesThickness)
            point = MCPoint(bounds.left, bounds.bottom)
        } else {
            val s = drawingSnapshot!!.rect
            point = MCPoint(s.mPoint.mX, s.mPoint.mY + s.mSize.mHeight)
        }
        MatrixUtility.mapPoint(getMatrix2(), point)
        return point
    }

    /**
     * Unlike the corner getters, this skips selectionRect. It maps the unpadded top-left of the
     * visible-range bounds, or the snapshot origin, through a new EE4AMatrix built from
     * getMatrix2().
     */
    final override fun getOrigin2(): MCPoint {
        var point: MCPoint
        if (drawingSnapshot == null || drawingSnapshot!!.rect.isEmpty) {
            val bounds = getBoundsInRange(drawing!!.visableDrawingRange, linesThickness)
            val matrix = EE4AMatrix(getMatrix2())
            point = MCPoint(bounds.left, bounds.top)
            MatrixUtility.mapPoint(matrix, point)
        } else {
            val s = drawingSnapshot!!.rect
            val matrix = EE4AMatrix(getMatrix2())
            point = MCPoint(s.mPoint.mX, s.mPoint.mY)
            MatrixUtility.mapPoint(matrix, point)
        }
        return point
    }

    /**
     * Narrows the scroll manager's velocities to floats.
     */
    final fun getScrollSpeed(): MCPoint {
        val scrollManager = scrollManager
        return MCPoint(scrollManager.velocityX.toFloat(), scrollManager.velocityY.toFloat())
    }

    /**
     * The velocities are set before startScrolling, so scrolling starts with the new speeds.
     */
    final fun setScrollSpeed(speedX: Double, speedY: Double) {
        val scrollManager = scrollManager
        scrollManager.velocityX = speedX
        scrollManager.velocityY = speedY
        scrollManager.startScrolling()
    }

    /**
     * An empty visible range gives an empty path, even when an older selectionRect is still
     * stored.
     */
    final override fun getPath(): MCPath {
        if (drawing!!.visableDrawingRange.isEmpty) {
            return MCPath()
        }
        val rect = selectionRect
        return if (rect != null) {
            // Otherwise the path follows the same order of bounds sources as the corner getters.
            PuppetsUtility.rectFToPath(rect, getMatrix2())
        } else if (drawingSnapshot == null || drawingSnapshot!!.rect.isEmpty) {
            PuppetsUtility.mcRectToPath(
                getBoundsInRange(drawing!!.visableDrawingRange, linesThickness),
                getMatrix2()
            )
        } else {
            PuppetsUtility.mcRectToPath(drawingSnapshot!!.rect, getMatrix2())
        }
    }

    /**
     * The view is told whenever it is attached. Asset observers are told only when a snapshot is
     * given.
     */
    final override fun restoreFromAsset(asset: MCAsset?, drawingSnapshot: DrawingSnapshot?) {
        this.drawingSnapshot = drawingSnapshot
        setThumbnailAsset(asset)
        if (view2 != null) {
            (view2 as IDrawingPuppetObserver).onAssetSnapshotTaken(asset, drawingSnapshot)
        }
        if (drawingSnapshot != null) {
            for (observer in assetObservers) {
                observer.onAssetChanged()
            }
        }
    }

    /**
     * Replaces the snapshot without telling the view or any observer.
     */
    final override fun restoreSnapshot(drawingSnapshot: DrawingSnapshot?) {
        this.drawingSnapshot = drawingSnapshot
    }

    final override fun getSnapshot(): DrawingSnapshot? = drawingSnapshot

    /**
     * Returns true only when the instance is an EraserPuppet. The method is open, so subclasses
     * may change this.
     */
    override fun hasLines(): Boolean {
        return this is EraserPuppet
    }

    final override fun getLinesConvexCache(): LinesConvexCache {
        return linesConvexCache
    }

    /**
     * Only the lines ranges are compared, so a range that differs only in points still reuses
     * mContour. Any other range gets a new LinesConvex that shares the key and the cache.
     */
    final override fun getConvexComposite(range: EEDrawingRange): ConvexComposite {
        val visibleRange = drawing!!.visableDrawingRange
        return if (visibleRange != null && visibleRange.linesRange.isEqual(
                range.linesRange
            )
        ) {
            mContour
        } else {
            LinesConvex(
                linesConvex.convexKey,
                linesConvex.cache,
                range
            )
        }
    }

    /**
     * The range to compare comes from the last frame of the last subtrack. If there is none, it
     * comes from the initial frame, unless that frame is missing or its range is empty, in which
     * case the drawing's visible range is used.
     */
    final override fun containsRange(range: EEDrawingRange): Boolean {
        val track = (trackManager as IDrawingPuppetTrackManager).getDrawingTrack()
        val initialFrame = track.initialFrame as MCDrawingFrame?
        val lastSubtrack = track.lastSubtrack
        val lastFrame = lastSubtrack?.lastFrame as MCDrawingFrame?
        val drawingRange =
            lastFrame?.toDrawingRange() ?: if (initialFrame == null || initialFrame.toDrawingRange().isEmpty) drawing!!.visableDrawingRange else initialFrame.toDrawingRange()
        // The ranges are compared with equals, not by reference.
        return drawingRange == range
    }

    final fun isDrawingInProgress(): Boolean {
        return isDrawing
    }

    /**
     * True while any line added by eraseLine has not yet passed through syncPendingLines.
     */
    final override fun hasPartialFinish(): Boolean = pendingLines.isNotEmpty()

    final override fun isBitmapRenderingDisabled(): Boolean = deleted

    /**
     * Returns null only when there is no drawing.
     */
    final override fun getLinesToRender(): List<EEDrawingLine>? = drawing?.lines

    final override fun getDrawingType(): DrawingType {
        return drawingType
    }

    /**
     * Adds a line to the drawing and notifies line data observers.
     */
    final override fun addLine(line: EEDrawingLine) {
        // Does not touch pendingLines, the convex or the view. Only line-data observers are told.
        drawing!!.addLine(line)
        for (observer in lineDataObservers) {
            observer.onLineAdded(line)
        }
    }

    /**
     * Updates line while it's drawing by adding a point to it.
     */
    final override fun addPointToLine(point: EEDrawingPoint?, line: EEDrawingLine?) {
        // Every point marks the puppet as drawing, even when eraseLine was never called.
        if (!isDrawing) {
            isDrawing = true
        }
        // The point goes into the SDK drawing before the track manager records it and the view
        // redraws the line.
        drawing!!.add(point, line)
        (trackManager as IDrawingPuppetTrackManager).onPointAdded()
        if (view2 != null) {
            (view2 as IDrawingPuppetObserver).onLineAdded(line)
        }
    }

    /**
     * Must run before any method that casts trackManager to IDrawingPuppetTrackManager. Casting a
     * null trackManager to that non-null type throws.
     */
    fun createTrackManager() {
        trackManager = MCDrawingPuppetTrackManager(this)
    }

    final fun getVisibleDrawingRange(): EEDrawingRange {
        return drawing!!.visableDrawingRange
    }

    /**
     * The range last set by setSelectedRange, which is the drawing's visible range.
     */
    final override fun getSelectedRange(): EEDrawingRange {
        return drawing!!.visableDrawingRange
    }

    /**
     * Called when lines are finished drawing. Updates the snapshot for the puppet and notifies
     * all observers that a line is finished.
     *
     * @param pendingLines
     * @param updateSamples
     */
    fun syncPendingLines(
        pendingLines: List<EEDrawingLine>,
        updateSamples: Boolean
    ) {
        // For every finished line, the snapshot is rebuilt from the bounds of the whole visible
        // range, not from that line alone. It keeps the previous origin platform and takes the
        // asset UUID when there is an image asset.
        for (line in pendingLines) {
            (trackManager as IDrawingPuppetTrackManager).finishDrawing()
            // The bounds cover the whole visible range, padded by linesThickness and clamped by
            // getBoundsInRange.
            val lineBounds = getBoundsInRange(
                drawing!!.visableDrawingRange,
                linesThickness
            )
            // The origin platform carries over from the previous snapshot; it stays null when
            // there was none.
            var originPlatform: MCPlatformType? = null
            if (drawingSnapshot != null) {
                originPlatform = drawingSnapshot!!.originPlatform
            }
            // For example, bounds of (10,20,110,70) give a snapshot at point (10,20) with width
            // 100 and height 50.
            drawingSnapshot = DrawingSnapshot(originPlatform)
            drawingSnapshot!!.rect.mPoint = MCPoint(lineBounds.left, lineBounds.top)
            drawingSnapshot!!.rect.mSize.mWidth = lineBounds.right - lineBounds.left
            drawingSnapshot!!.rect.mSize.mHeight = lineBounds.bottom - lineBounds.top
            // Without an image asset, the new snapshot keeps no asset UUID.
            val puppetObject: MCObject? = this.imageAsset
            if (puppetObject != null) {
                drawingSnapshot!!.assetUuid = puppetObject.canonicalUniqueID
            }
            for (observer in lineFinishedObservers) {
                observer.onLineFinished(line)
            }
        }
        // Lines that are not pending are ignored. When clearDrawing passes pendingLines itself,
        // this call empties the list.
        this.pendingLines.removeAll(pendingLines)
        // Matches the startDrawing call in eraseLine: drawing mode ends only after the last
        // pending line is synced.
        if (this.pendingLines.isEmpty() && drawing!!.isDrawingNewLines) {
            drawing!!.endDrawing()
        }
    }

    /**
     * Gives 18 when there are no lines; otherwise it gives the drawing's largest line thickness.
     * The value is used as bounds padding.
     */
    val linesThickness: Float
        get() {
            if (isFinished()) {
                return 18.0f
            }
            return drawing!!.maxThickness.toFloat()
        }

    /**
     * Bounds of the lines in the given range, padded and clamped to the puppet size.
     */
    fun getBoundsInRange(range: EEDrawingRange, padding: Float): MCRect {
        // Only the first line's type picks the method. Pen and highlighter lines use the SDK
        // bounds for the range. Any other type uses the convex bounds without padding and ignores
        // the range argument.
        var rect = MCRect()
        val lines = drawing!!.lines
        // With no lines, the result is an empty MCRect.
        if (lines.isEmpty()) {
            return rect
        }
        if (lines[0].type != MCLineType.MCLineTypePen
            && lines[0].type != MCLineType.MCLineTypeHighlighter
        ) {
            rect.set(linesConvex.getBounds())
        } else {
            rect = MCRect.FromSDKRect(drawing!!.getBoundsInRange(range))
            // A zero rect is returned without padding, so it does not grow into a padding-sized
            // box.
            if (!rect.isZero) {
                rect.set(rect.left - padding, rect.top - padding, rect.right + padding, rect.bottom + padding)
                // For example, bounds of (-5,10,90,50) with padding 8, width 80 and height 100 pad
                // to (-13,2,98,58) and clamp to (0,2,80,58).
                rect.set(
                    if (rect.left < 0.0f) 0.0f else rect.left,
                    if (!(rect.top < 0.0f)) rect.top else 0.0f,
                    if (rect.right > width.toFloat()) width.toFloat() else rect.right,
                    if (rect.bottom > height.toFloat()) height.toFloat() else rect.bottom
                )
            }
        }
        return rect
    }

    /**
     * Ends drawing of a line and notifies the observer of the event.
     *
     * @param line
     * @param drawnByUser
     */
    final override fun updateLine(line: EEDrawingLine, drawnByUser: Boolean) {
        // Finishes one stroke. The convex takes the line before drawing.end and the sync, so the
        // rebuilt snapshot bounds include it.
        if (!isDrawing) {
            isDrawing = true
        }
        linesConvex.addLine(line)
        drawing!!.end(line)
        // Also removes the line from pendingLines when eraseLine added it there.
        syncPendingLines(listOf(line), true)
        if (view2 != null) {
            (view2 as IDrawingPuppetObserver).onLineSelected(line, drawnByUser)
        }
    }

    /**
     * Starts drawing a new line. Begins drawing if the puppet isn't currently drawing.
     *
     * @param line
     */
    final override fun eraseLine(line: EEDrawingLine) {
        // Opens a new pending stroke. updatePuppetSnapshot is true only for the first pending
        // line, and it is computed only when a view is attached.
        var updatePuppetSnapshot = false
        if (!isDrawing) {
            isDrawing = true
        }
        // Starts SDK drawing mode only when it is not already on and no line is pending. This
        // stops a second startDrawing call during a multi-line stroke.
        if (!drawing!!.isDrawingNewLines && pendingLines.isEmpty()) {
            drawing!!.startDrawing()
        }

        //Add Line in DrawingPuppet data.
        pendingLines.add(line)
        drawing!!.addLine(line)
        drawing!!.showLine(line)
        (trackManager as IDrawingPuppetTrackManager).startDrawing()
        if (view2 != null) {
            updatePuppetSnapshot = pendingLines.size == 1
            (view2 as IDrawingPuppetObserver).onLineModified(line, updatePuppetSnapshot)
        }
    }

    /**
     * A pending line is synced before removal is reported, so line-finished observers still get it
     * and the snapshot is rebuilt.
     */
    final override fun removeLine(line: EEDrawingLine) {
        drawing!!.removeLine(line)
        if (pendingLines.contains(line)) {
            syncPendingLines(listOf(line), false)
        }
        for (observer in lineDataObservers) {
            observer.onLineRemoved(line)
        }
    }

    /**
     * Removes the lines after the given range.
     *
     * @param range
     */
    final override fun removeRange(range: EEDrawingRange?) {
        // The view hears about it only when the SDK reports that lines were actually removed.
        val result = drawing!!.removeLinesAfterRange(range)
        if (result && view2 != null) {
            (view2 as IDrawingPuppetObserver).onDrawingEnded()
        }
    }

    /**
     * Removes all asset dirty observers.
     */
    final override fun reset() {
        // Other observer sets are left as they are.
        assetDirtyObservers.clear()
    }

    /**
     * Joins every subtrack's time range into one covering span and reports a change once that span
     * is longer than 1. For example, (offset 0, duration 1) and (offset 5, duration 0) join into a
     * span of 5, which gives true.
     */
    final override fun hasChanges(): Boolean {
        val track = (trackManager as IDrawingPuppetTrackManager).getDrawingTrack()
        // A track with no subtracks has no changes.
        if (track.subtracksCount == 0) {
            return false
        }
        val firstRange = track.getSubtrack(0).range
        val timeRangeWithAllSubtracks = MCTimeRange(firstRange.offset, firstRange.duration)
        for (i in 1 until track.subtracksCount) {
            val range = track.getSubtrack(i).range
            // The offset is widened to Long before the addition, so the end time is computed in
            // Long.
            val max = Math.max(
                timeRangeWithAllSubtracks.offset.toLong() + timeRangeWithAllSubtracks.duration,
                range.offset.toLong() + range.duration
            )
            val min = Math.min(timeRangeWithAllSubtracks.offset, range.offset)
            timeRangeWithAllSubtracks.offset = min
            timeRangeWithAllSubtracks.setDuration(max - min)
            if (timeRangeWithAllSubtracks.duration > 1) {
                return true
            }
        }
        // With a single subtrack, the loop does not run, and that subtrack's own duration decides
        // the result.
        return timeRangeWithAllSubtracks.duration > 1
    }

    /**
     * True only when a snapshot exists and its rect is null or empty.
     */
    final override fun isSelected2(): Boolean =
        drawingSnapshot != null && (drawingSnapshot!!.rect == null || drawingSnapshot!!.rect.isEmpty)

    /**
     * True when there are no lines, when the visible range is empty, or when isSelected2 holds.
     */
    final override fun isVisible2(): Boolean =
        isFinished() || drawing!!.visableDrawingRange.isEmpty || isSelected2()

    /**
     * True when there is no drawing or the drawing has zero lines.
     */
    final override fun isFinished(): Boolean =
        drawing == null || drawing!!.linesCount() == 0L

    /**
     * A drawing with lines has something to undo.
     */
    final override fun canUndo(): Boolean = !isFinished()

    /**
     * Playable once its drawing track spans recorded changes.
     */
    final override fun isPlayable(): Boolean = hasChanges()

    /**
     * A snapshot is needed when there is none. It is also needed when the puppet is not selected
     * and has no image asset.
     */
    final fun needsSnapshot(): Boolean {
        // `&&` binds tighter than `||`. A snapshot is needed when there is none, or when the
        // puppet is not selected and has no image asset.
        return drawingSnapshot == null || !isSelected2() && imageAsset == null
    }

    /**
     * Checks whether any stroke with 4 or more points has one of its last three points
     * closer than 70 px to its first point.
     */
    final override fun isLocked4(): Boolean {
        for (line in drawing!!.lines) {
            // Lines can come back from the SDK as nullable, so the !! throws on a null entry.
            val pointsCount = line!!.pointsCount().toInt()
            if (pointsCount < 4) {
                continue
            }
            val firstPoint = line.getPointAtIndex(0)
            // For 10 points, indexes 7, 8 and 9 are checked. A first point at (0,0) and a point at
            // (30,40) are 50 apart, which gives true.
            for (i in pointsCount - 3 until pointsCount) {
                val point = line.getPointAtIndex(i)
                val distance =
                    Math.hypot(firstPoint.x - point.x, firstPoint.y - point.y)
                if (distance < 70) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A range that differs from the visible one becomes the new visible range, and the view gets
     * onRangeChanged. An equal range changes nothing and returns false.
     */
    final override fun isRangeValid(range: EEDrawingRange?): Boolean {
        var valid = false
        if (drawing!!.visableDrawingRange != range) {
            valid = true
            setSelectedRange(range)
        }
        if (view2 != null && valid) {
            (view2 as IDrawingPuppetObserver).onRangeChanged(range)
        }
        return valid
    }

    /**
     * Same as isRangeValid, but the range comes from getRangeAt at the timestamp and the view gets
     * onRangeUpdated instead.
     */
    final override fun isLineAt(timestampMicros: Long): Boolean {
        var valid = false
        val range = getRangeAt(timestampMicros)
        if (drawing!!.visableDrawingRange != range) {
            valid = true
            setSelectedRange(range)
        }
        if (view2 != null && valid) {
            (view2 as IDrawingPuppetObserver).onRangeUpdated(timestampMicros, range)
        }
        return valid
    }

    /**
     * Returns null when there are no lines. Otherwise it uses the frame at or before the
     * timestamp.
     */
    final override fun getLineAt(timestampMicros: Long): EEDrawingLine? {
        if (isFinished()) {
            return null
        }
        val frame = TracksUtility.findFrameLocation(
            (trackManager as IDrawingPuppetTrackManager).getDrawingTrack(),
            timestampMicros,
            MCTrackManager.FrameBeforeOrAfter.Before
        ).frame as MCDrawingFrame?
        return drawing!!.getLine(
            if (frame != null) Math.max(
                0,
                frame.mVisibleLinesRange.length - 1
            ) else 0
        )
    }

    /**
     * Uses the frame at or before the timestamp. Without subtracks or a frame, it falls back to a
     * copy of the visible range, so the caller does not get the drawing's own range object.
     */
    final override fun getRangeAt(timestampMicros: Long): EEDrawingRange {
        val track = (trackManager as IDrawingPuppetTrackManager).getDrawingTrack()
        if (track.subtracksCount > 0) {
            val frame = TracksUtility.findFrameLocation(
                track,
                timestampMicros,
                MCTrackManager.FrameBeforeOrAfter.Before
            ).frame as MCDrawingFrame?
            if (frame != null) {
                return frame.toDrawingRange()
            }
        }
        return drawing!!.visableDrawingRange.copy()
    }

    /**
     * Restarts the scroll manager with its pause flag equal to readOnly.
     */
    final override fun setReadOnly(readOnly: Boolean) {
        val scrollManager = scrollManager
        scrollManager.paused = readOnly
        scrollManager.startScrolling()
    }

    /**
     * Reads isDrawing before clearDrawing resets it. Edit-mode observers are told only when a
     * stroke was open. The result is true only when the editor is visible and the puppet has no
     * lines. The value returned by super.tryEdit is not used.
     */
    final override fun tryEdit(editorVisible: Boolean): Boolean {
        if (!isEditable()) {
            return false
        }
        val wasDrawing = isDrawing
        clearDrawing()
        super.tryEdit(editorVisible)
        val operationResult = editorVisible && isFinished()
        if (wasDrawing) {
            for (observer in turnOffEditModeObservers) {
                observer.onEditModeChanged(operationResult)
            }
        }
        return operationResult
    }

    /**
     * Marks the puppet deleted, pauses and restarts scrolling, and clears four observer sets.
     */
    override fun release3() {
        super.release3()
        deleted = true
        val scrollManager = scrollManager
        scrollManager.paused = true
        scrollManager.startScrolling()
        turnOffEditModeObservers.clear()
        lineDataObservers.clear()
        drawingRangeObservers.clear()
        assetObservers.clear()
    }

    /**
     * Scrolls the content by the given delta, wrapping the offset around the content size.
     */
    final override fun onPinch(dx: Double, dy: Double) {
        // The offset moves opposite to the delta and wraps by the snapshot size, or by the puppet
        // size when the snapshot rect is missing or empty. Kotlin's % keeps the sign of the dividend. For
        // example, offset 0, dx 250 and width 200 give -250 % 200 = -50, which getMaxSize reports
        // as 50.
        offsetX = -dx + offsetX
        // Falls back to the puppet width when the snapshot or its rect is missing or empty.
        val imageWidth =
            if (drawingSnapshot != null && drawingSnapshot!!.rect != null && !drawingSnapshot!!.rect.isEmpty) drawingSnapshot!!.rect.width.toDouble() else width.toDouble()
        offsetX %= imageWidth
        offsetY = -dy + offsetY
        // Height wraps the same way as width, with the same fallback to the puppet size.
        val imageHeight =
            if (drawingSnapshot != null && drawingSnapshot!!.rect != null && !drawingSnapshot!!.rect.isEmpty) drawingSnapshot!!.rect.height.toDouble() else height.toDouble()
        offsetY %= imageHeight
        // The view gets the offsets after both have been wrapped.
        val observer: IGraphicPuppetObserver? = view2
        if (observer != null) {
            observer.onOffsetChanged(offsetX, offsetY)
        }
    }

    /**
     * Clear all drawing (user selection).
     */
    final override fun clearDrawing() {
        // Syncs every pending line without updating samples. Only when a stroke was open does it
        // then reset isDrawing, tell the view and clear the selection.
        syncPendingLines(pendingLines, false)
        if (isDrawing) {
            isDrawing = false
            if (view2 != null) {
                (view2 as IDrawingPuppetObserver).onSelectionChanged()
            }
            clearSelection()
        }
    }

    /**
     * Runs only while no stroke is in progress. It drops the snapshot's asset UUID and the
     * thumbnail, sets each entry of snapshots back to NOT_READY, and tells asset-dirty observers
     * when the flag allows it.
     */
    override fun clearSelection() {
        if (!isDrawing) {
            if (drawingSnapshot != null) {
                drawingSnapshot!!.assetUuid = null
            }
            setThumbnailAsset(null)
            for (view2 in snapshots) {
                view2.state = EraserSnapshotObject.SnapshotState.NOT_READY
            }
            if (assetDirtyEnabled) {
                for (observer in assetDirtyObservers) {
                    observer.onAssetDirty(this)
                }
            }
        }
    }
    /**
     * An open stroke is closed before the layer order changes in the superclass.
     */
    final override fun setLayerOrder(order: Int) {
        if (isDrawing) {
            // Dirty notifications are forced on for this clear, and afterwards the flag goes
            // back to what it was before.
            val wasAssetDirtyEnabled = assetDirtyEnabled
            assetDirtyEnabled = true
            clearDrawing()
            assetDirtyEnabled = wasAssetDirtyEnabled
        }
        super.setLayerOrder(order)
    }

    final override fun isDeleted(): Boolean = deleted

    final override fun addTurnOffEditModeObserver(observer: ITurnOffEditModeObserver) {
        turnOffEditModeObservers.add(observer)
    }

    final override fun addLineDataObserver(observer: ILineDataObserver) {
        lineDataObservers.add(observer)
    }
    final override fun removeLineDataObserver(observer: ILineDataObserver) {
        lineDataObservers.remove(observer)
    }

    final override fun addRangeObserver(observer: IDrawingRangeObserver) {
        drawingRangeObservers.add(observer)
    }

    final override fun removeRangeObserver(observer: IDrawingRangeObserver) {
        drawingRangeObservers.remove(observer)
    }

    final override fun addLineFinishedObserver(observer: ILineFinishedObserver) {
        lineFinishedObservers.add(observer)
    }

    final override fun removeLineFinishedObserver(observer: ILineFinishedObserver) {
        lineFinishedObservers.remove(observer)
    }

    final override fun addAssetDirtyObserver(observer: IAssetDirtyObserver) {
        assetDirtyObservers.add(observer)
    }

    final override fun addAssetObserver(observer: IAssetObserver) {
        assetObservers.add(observer)
    }

    final override fun removeAssetObserver(observer: IAssetObserver) {
        assetObservers.remove(observer)
    }

    /**
     * Passing true lets clearSelection send asset-dirty notifications. Passing false stops them.
     */
    final override fun setLocked(locked: Boolean) {
        assetDirtyEnabled = locked
    }

    final override fun getDrawing(): EEDrawing? {
        return drawing
    }

    /**
     * Stores a copy, so later changes to the caller's range object do not affect the drawing. A
     * null range throws at the !!.
     */
    final override fun setSelectedRange(range: EEDrawingRange?) {
        val currentRange = drawing!!.visableDrawingRange
        val copy = range!!.copy()
        // The convex is rebuilt only when the lines range changes. A change in points only keeps
        // the current bounds.
        if (currentRange != null && !currentRange.linesRange.isEqual(copy.linesRange)) {
            //recalculate bounds if lines changed
            linesConvex.applyRange(drawing!!.lines, copy)
        }
        drawing!!.setVisibleDrawingRange(copy)
        for (observer in drawingRangeObservers) {
            observer.onDrawingRangeChanged(copy)
        }
    }

    /**
     * Scrolling is paused and restarted before the superclass hides the puppet.
     */
    final override fun hideAtTime(time: Long) {
        val scrollManager = scrollManager
        scrollManager.paused = true
        scrollManager.startScrolling()
        super.hideAtTime(time)
    }

    final override fun getDrawingVersion(): MCDrawingVersion? {
        return drawingVersion
    }

    fun setDrawingVersion(version: MCDrawingVersion?) {
        drawingVersion = version
    }

    override fun getPuppetInterface(): Class<*> {
        return IDrawingPuppet::class.java
    }

    /**
     * When the superclass map is empty, it is returned without drawing data.
     */
    override fun getMap(deferDrawn: Boolean): MutableMap<Any?, Any?> {
        val map = super.getMap(deferDrawn)
        if (map.isEmpty()) {
            return map
        }
        val drawingMap = HashMap<Any?, Any?>()
        val visibleRange = drawing!!.visableDrawingRange
        if (visibleRange != null) {
            val linesRange: MCRange64? = visibleRange.linesRange
            if (linesRange != null) {
                // Each visible range part is written only when the SDK returns it.
                drawingMap["VisibleLinesRange"] = MCRange.FromSDKRange(linesRange).getMap(deferDrawn)
            }
            val pointsRange: MCRange64? = visibleRange.pointsRange
            if (pointsRange != null) {
                drawingMap["VisiblePointsRange"] = MCRange.FromSDKRange(pointsRange).getMap(deferDrawn)
            }
        }
        val lines = ArrayList<Any?>()
        for (line in drawing!!.lines) {
            val lineJson = EEDrawingLineJson(JSON())
            lineJson.uniqueId = line.uniqueId
            lineJson.parentUniqueId = line.parentUniqueId
            lineJson.type = line.type.swigValue
            val color = EEColor.Make(line.colorARGB)
            val colorJson = EEColorJson(JSON())
            // Colour channels are scaled from 0–255 down to 0–1; 255 becomes 1.0 and 128 about
            // 0.502.
            colorJson.red = (color.red / 255.0f).toDouble()
            colorJson.green = (color.green / 255.0f).toDouble()
            colorJson.blue = (color.blue / 255.0f).toDouble()
            colorJson.alpha = (color.alpha / 255.0f).toDouble()
            lineJson.color = colorJson
            lineJson.thickness = line.thickness
            lineJson.index = line.index
            lineJson.parentIndex = line.parentIndex
            lineJson.options = line.options.swigValue
            val points = ArrayList<EEDrawingPointJson>()
            val pointsCount = line.pointsCount().toInt()
            for (i in 0 until pointsCount) {
                val point = line.getPointAtIndex(i)
                val pointJson = EEDrawingPointJson(JSON())
                pointJson.x = point.x
                pointJson.y = point.y
                val force = point.force
                // Force and altitude are written only when they differ from the SDK defaults. The
                // normal is written only when it is non-zero, which keeps default points small.
                if (force != EEDrawingPoint.DefaultForce()) {
                    pointJson.force = force
                }
                val altitudeAngle = point.altitudeAngle
                if (altitudeAngle != EEDrawingPoint.DefaultAltitudeAngle()) {
                    pointJson.altitudeAngle = altitudeAngle
                }
                val normal = point.normal
                if (normal.x != 0.0 || normal.y != 0.0) {
                    val normalJson = MCPointJson(JSON())
                    normalJson.x = normal.x
                    normalJson.y = normal.y
                    pointJson.normal = normalJson
                }
                points.add(pointJson)
            }
            lineJson.points = points
            lines.add(lineJson.toMap())
        }
        drawingMap["Lines"] = lines
        map["Drawing"] = drawingMap
        val snapshot = drawingSnapshot
        if (snapshot != null) {
            map["DrawingSnapshot"] = snapshot.getMap(deferDrawn)
        }
        map["DrawingType"] = drawingType.value
        // Throws when drawingVersion is null or has no entry in drawingVersionByVersion.
        map["DrawingVersion"] = (DrawingVersion.drawingVersionByVersion[drawingVersion!!] as MCVersion).getMap(deferDrawn)
        // The flag is written only when it is true and is left out otherwise.
        if (deferDrawn) {
            map["DeferDrawnState"] = true
        }
        return map
    }
}
