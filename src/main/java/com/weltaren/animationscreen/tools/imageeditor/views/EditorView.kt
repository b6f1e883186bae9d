/*
 * An image view for moving, rotating, cropping and lasso-cutting one bitmap without changing its
 * pixels. The source bitmap is drawn through bitmapMatrix, and a mask bitmap of the same size is
 * drawn over it with DST_OUT, so pixels painted into the mask hide the matching source pixels.
 * Touches go to crop, lasso or free-transform handling, depending on the cropping and lassoMode
 * flags. Edits push snapshots of bitmap, mask and matrix onto undoStack, and redo and undo swap
 * these snapshots. drawContent maps the bitmap's corners into imagePolygon on every frame so that
 * touch hit-tests follow the image, and the export methods render the source minus the mask.
 */
package com.weltaren.animationscreen.tools.imageeditor.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.withSave
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.legacytypes.EE4AMatrix
import com.evnenor.utility.MatrixUtility
import com.weltaren.animationscreen.tools.imageeditor.FillingData
import com.weltaren.animationscreen.tools.imageeditor.ImageEditorUndoObject
import com.weltaren.animationscreen.tools.imageeditor.utils.CropUtils
import com.weltaren.animationscreen.tools.imageeditor.utils.LassoUtils
import com.weltaren.animationscreen.tools.imageeditor.utils.Polygon
import com.weltaren.animationscreen.tools.imageeditor.utils.TransformUtils
import java.util.ArrayDeque
import java.util.Deque
import kotlin.math.max
import kotlin.math.min

class EditorView : AppCompatImageView {

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cropStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cropHandlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lassoPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Drawing the mask with DST_OUT removes destination alpha wherever the mask is opaque, so
     * opaque mask pixels cut the source out completely.
     */
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lassoUtils = LassoUtils()
    private val cropUtils = CropUtils()
    private val transformUtils = TransformUtils()
    /**
     * Newest entry first (addFirst/pop). An entry may hold a null bitmap and mask, meaning only
     * the matrix changed; undo and redo then keep the current layers.
     */
    private val undoStack: Deque<ImageEditorUndoObject> = ArrayDeque()
    private val redoStack: Deque<ImageEditorUndoObject> = ArrayDeque()
    /**
     * Cleared by the first drawContent, which fits the matrix once; it is never set back to true.
     */
    private var needsLayout = true
    /**
     * In view coordinates. When it is non-empty, onDraw dims everything outside it and
     * getResultBitmap exports exactly this area.
     */
    var boundaryRect: RectF = RectF()
        set(value) {
            // Keeps the image fixed relative to the boundary when the boundary moves. Moving left
            // from 100 to 40 shifts the matrix by -60. The shift is skipped on the first
            // assignment, while the old rect is still empty.
            if (!field.isEmpty && bitmapMatrix != null) {
                val p = PointF(value.left - field.left, value.top - field.top)
                bitmapMatrix?.postTranslate(p.x, p.y)
            }
            field = value
        }
    private val boundsShape = BoundsShape()
    private var sourceBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    /**
     * Holds the image corners in view coordinates after drawContent has run; isTouchInside tests
     * against it.
     */
    private var imagePolygon: Polygon? = null
    /**
     * Corners in bitmap space, ordered TL, TR, BR, BL. After a crop or lasso they shrink to the
     * mask's clear box, so hit-testing covers only the visible part.
     */
    private lateinit var sourcePoints: FloatArray
    lateinit var mappedBitmapPoints: FloatArray
        private set
    private var touchInside = false
    private var cropping = false
    /**
     * Reset at ACTION_DOWN, raised on every pointer down and lowered on every other non-move
     * action, including cancel.
     */
    private var pointerCount: Int = 0
    var bitmapMatrix: EE4AMatrix? = null
        private set
    /**
     * Crop drag kinds. startCropMode sets movingCorner, so the first drag in crop mode goes to
     * normalizeRect.
     */
    private var movingCorner = false
    private var movingEdge = false
    private var movingWhole = false
    private var lassoMode = false
    private var stackChangedCallback: Runnable? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context) : super(context) {
        initPaints()
    }

    private fun initPaints() {
        // Only API 31 and 32 switch the view to a software layer; all other levels keep the
        // default layer type.
        if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        overlayPaint.color = context.getColor(R.color.crop_overlay)

        cropStrokePaint.style = Paint.Style.STROKE
        cropStrokePaint.color = context.getColor(R.color.crop_frame)
        cropStrokePaint.strokeWidth = 3f

        cropHandlePaint.color = context.getColor(R.color.crop_frame)

        gridPaint.style = Paint.Style.STROKE
        gridPaint.color = context.getColor(R.color.crop_grid)
        gridPaint.strokeWidth = 1f

        lassoPaint.style = Paint.Style.STROKE
        lassoPaint.color = AppThemeUtility.resolveThemeAttr(context, android.R.attr.colorPrimary)
        lassoPaint.strokeWidth = 3f

        erasePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        erasePaint.color = Color.BLACK

        boundsShape.setDimColor(context.getColor(R.color.bounds_dim))
        boundsShape.setOutlineColor(context.getColor(R.color.bounds_outline))
        boundsShape.setOutlineWidth(3f)
    }

    /**
     * Only sets the flag; the next touch down starts the path with moveTo.
     */
    fun enableLasso() {
        lassoMode = true
    }

    fun setOnStackChanged(callback: Runnable?) {
        this.stackChangedCallback = callback
    }

    fun notifyStackChanged() {
        stackChangedCallback?.run()
    }

    /**
     * Leaving crop or lasso mode first discards the unfinished selection. Then the current state
     * is pushed onto undoStack before the redo entry is applied, so undo can return here.
     */
    fun redo() {
        if (cropping) {
            cropping = false
            invalidate()
        } else if (lassoMode) {
            lassoMode = false
            lassoUtils.resetPath()
            invalidate()
        }

        if (redoStack.isNotEmpty()) {
            // Mutable copies, so later mask drawing on the live bitmaps does not alter the stored
            // snapshot.
            val currentEditorBitmap = sourceBitmap?.copy(sourceBitmap?.config ?: Bitmap.Config.ARGB_8888, true)
            val currentEditorMask = maskBitmap?.copy(maskBitmap?.config ?: Bitmap.Config.ARGB_8888, true)
            val currentMatrix = EE4AMatrix(bitmapMatrix)

            undoStack.addFirst(ImageEditorUndoObject(currentEditorBitmap, currentEditorMask, currentMatrix))

            val undoObject = redoStack.pop()

            val bmp = undoObject.bitmap ?: sourceBitmap ?: return
            val mask = undoObject.maskBitmap ?: maskBitmap

            applyLayers(bmp, mask, undoObject.matrix ?: bitmapMatrix)

            notifyStackChanged()
        }
    }

    /**
     * Pushes a matrix-only entry before rotating, so undo restores only the matrix. Redo is
     * cleared because this is a new edit.
     */
    fun rotateClockwise() {
        // Save current state for undo
        val matrix = EE4AMatrix(bitmapMatrix)
        redoStack.clear()
        undoStack.addFirst(ImageEditorUndoObject(null, null, matrix))
        notifyStackChanged()

        val polygon = imagePolygon ?: return
        val points = polygon.toFloatArray()

        // Points 0 and 2 (indices 0/1 and 4/5) are opposite corners, so the center of their box is
        // the image center. Example: corners (100,50) and (300,250) give center (200,150).
        val maxX = max(points[0], points[4])
        val minX = min(points[0], points[4])
        val maxY = max(points[1], points[5])
        val minY = min(points[1], points[5])

        val width = maxX - minX
        val height = maxY - minY

        val center = PointF(minX + width / 2, minY + height / 2)

        bitmapMatrix?.postRotateAround(90F, center.x, center.y)

        invalidate()
    }

    /**
     * Replaces every layer and resets sourcePoints to the full bitmap, whatever the mask hides.
     * Until the next draw, imagePolygon holds bitmap-space points. maskCanvas is rebuilt because a
     * Canvas stays bound to the bitmap it was made for.
     */
    fun applyLayers(bitmap: Bitmap, mask: Bitmap?, matrix: EE4AMatrix?) {
        sourceBitmap = bitmap
        imagePolygon = Polygon()
        bitmapMatrix = matrix
        sourcePoints = floatArrayOf(
            0f, 0f,
            bitmap.width.toFloat(), 0f,
            bitmap.width.toFloat(), bitmap.height.toFloat(),
            0f, bitmap.height.toFloat()
        )
        mappedBitmapPoints = FloatArray(8)
        imagePolygon?.setPoints(sourcePoints)
        maskBitmap = mask
        maskCanvas = if (mask != null) Canvas(mask) else null
        invalidate()
    }

    /**
     * Snapshots the full state, leaves crop mode, erases the mask outside the crop through
     * cropUtils, then shrinks sourcePoints to the region that is still visible.
     */
    fun applyCrop() {
        redoStack.clear()

        // Clone current layers to preserve undo state
        val currentEditorBitmap = sourceBitmap?.copy(sourceBitmap?.config ?: Bitmap.Config.ARGB_8888, true)
        val currentEditorMask = maskBitmap?.copy(maskBitmap?.config ?: Bitmap.Config.ARGB_8888, true)
        val currentMatrix = EE4AMatrix(bitmapMatrix)

        undoStack.addFirst(ImageEditorUndoObject(currentEditorBitmap, currentEditorMask, currentMatrix))
        notifyStackChanged()

        cropping = false

        // Masking Logic
        val cropBounds = cropUtils.cropRect
        if (!cropBounds.isEmpty()) {
            val canvas = maskCanvas
            val mask = maskBitmap
            val matrix = bitmapMatrix

            if (canvas != null && mask != null && matrix != null) {
                cropUtils.drawCropMask(canvas, mask, matrix, erasePaint)
            }
        }

        // getMaskBounds returns [left, right, top, bottom], which is reordered here into TL, TR,
        // BR, BL corners. Four entries exist only while a mask is set; setImage and
        // setFillingResult always supply one.
        val maskBounds = getMaskBounds()
        val left = maskBounds[0].toFloat()
        val right = maskBounds[1].toFloat()
        val top = maskBounds[2].toFloat()
        val bottom = maskBounds[3].toFloat()
        sourcePoints = floatArrayOf(left, top, right, top, right, bottom, left, bottom)

        invalidate()
        cropUtils.resetRect()
    }

    /**
     * Same flow as applyCrop, except that the lasso path decides which mask pixels get painted.
     */
    fun applyLasso() {
        redoStack.clear()

        // Clone current layers to preserve undo state
        val currentEditorBitmap = sourceBitmap?.copy(sourceBitmap?.config ?: Bitmap.Config.ARGB_8888, true)
        val currentEditorMask = maskBitmap?.copy(maskBitmap?.config ?: Bitmap.Config.ARGB_8888, true)
        val currentMatrix = EE4AMatrix(bitmapMatrix)

        undoStack.addFirst(ImageEditorUndoObject(currentEditorBitmap, currentEditorMask, currentMatrix))
        notifyStackChanged()

        lassoMode = false

        // Masking Logic
        val points = lassoUtils.path
        if (!points.isEmpty()) {
            val canvas = maskCanvas
            val mask = maskBitmap
            val matrix = bitmapMatrix

            if (canvas != null && mask != null && matrix != null) {
                lassoUtils.drawMask(canvas, mask, matrix, erasePaint)
            }
        }

        val maskBounds = getMaskBounds()
        val left = maskBounds[0].toFloat()
        val right = maskBounds[1].toFloat()
        val top = maskBounds[2].toFloat()
        val bottom = maskBounds[3].toFloat()
        sourcePoints = floatArrayOf(left, top, right, top, right, bottom, left, bottom)

        invalidate()
        lassoUtils.resetPath()
    }

    /**
     * Mirror of redo: the current state goes onto redoStack and the newest undo entry is applied
     * through applyLayers.
     */
    fun undo() {
        if (cropping) {
            cropping = false
            invalidate()
        } else if (lassoMode) {
            lassoMode = false
            lassoUtils.resetPath()
            invalidate()
        }

        if (undoStack.isNotEmpty()) {
            // Create snapshot of current state before undoing
            val currentEditorBitmap = sourceBitmap?.copy(sourceBitmap?.config ?: Bitmap.Config.ARGB_8888, true)
            val currentEditorMask = maskBitmap?.copy(maskBitmap?.config ?: Bitmap.Config.ARGB_8888, true)
            val currentMatrix = EE4AMatrix(bitmapMatrix)

            // Add to redo stack
            redoStack.addFirst(ImageEditorUndoObject(currentEditorBitmap, currentEditorMask, currentMatrix))

            val undoObject = undoStack.pop()

            val bmp = undoObject.bitmap ?: sourceBitmap ?: return
            val mask = undoObject.maskBitmap ?: maskBitmap

            applyLayers(bmp, mask, undoObject.matrix ?: bitmapMatrix)

            notifyStackChanged()
        }
    }

    /**
     * -1 means no value found yet. Example: (-1, 7) gives 7 and (3, 7) gives 3.
     */
    fun minIgnoringEmpty(a: Int, b: Int): Int =
        if (a == -1) b else min(a, b)

    /**
     * Reads every mask pixel into one array of width*height ints; a 1000x1000 mask needs one
     * million. Without a mask it returns an empty array.
     */
    fun getMaskBounds(): IntArray {
        val mask = maskBitmap ?: return intArrayOf()

        val pixels = IntArray(mask.width * mask.height)
        mask.getPixels(
            pixels, 0, mask.width,
            0, 0, mask.width, mask.height
        )

        return computeOpaqueBounds(pixels, mask.width)

    }

    /**
     * Used by the host, usually together with the stack callback, to enable or disable its
     * buttons.
     */
    fun canRedo(): Boolean {
        return redoStack.isNotEmpty()
    }

    fun canUndo(): Boolean {
        return undoStack.isNotEmpty()
    }

    /**
     * Exports the source trimmed to the mask's clear box in bitmap pixels; bitmapMatrix is not
     * applied. An empty bounds array occurs only when there is no mask, and then the untouched
     * source is returned.
     */
    fun getInitialBitmap(): Bitmap? {
        return getMaskBounds().let { bounds ->
            if (bounds.isEmpty()) return sourceBitmap

            val left = bounds[0]
            val right = bounds[1]
            val top = bounds[2]
            val bottom = bounds[3]

            // right and bottom are inclusive pixel indices, so columns 2..5 give width 4.
            val width = right - left + 1
            val height = bottom - top + 1

            // No clear pixel at all (all -1): the output falls back to the full mask size.
            val undoObject = if (left >= 0 && top >= 0) {
                // Example: bounds [2, 5, 3, 7] give a 4x5 bitmap, and the translate below moves
                // source pixel (2,3) to (0,0).
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            } else {
                // Reached when the mask has no pixel equal to 0, so all bounds are -1 and the
                // translate below shifts by +1.
                Bitmap.createBitmap(maskBitmap?.width ?: 0, maskBitmap?.height ?: 0, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(undoObject)
            val matrix = EE4AMatrix()
            matrix.postTranslate(-left.toFloat(), -top.toFloat())
            // An offscreen layer, so that DST_OUT erases only the freshly drawn source and not
            // whatever lies under the layer.
            val layerId = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), Paint())
            sourceBitmap?.let {
                canvas.drawBitmap(it, matrix.getMatrix(), bitmapPaint)
            }

            maskBitmap?.let {
                canvas.drawBitmap(it, matrix.getMatrix(), erasePaint)
            }

            canvas.restoreToCount(layerId)
            return undoObject
        }
    }

    /**
     * With a boundary, renders at the boundary's size (truncated to whole pixels) through
     * bitmapMatrix. Without one, it falls back to getInitialBitmap.
     */
    fun getResultBitmap(): Bitmap? = boundaryRect.let {
        if (it.isEmpty) return getInitialBitmap()
        return Bitmap.createBitmap(boundaryRect.width().toInt(), boundaryRect.height().toInt(), Bitmap.Config.ARGB_8888).let { bitmap ->
            val canvas = Canvas(bitmap).apply {
                val matrix = EE4AMatrix(bitmapMatrix)
                val nonMaskLayer = saveLayer(0f, 0f, width.toFloat(), height.toFloat(), Paint())
                // Moves view point (boundaryRect.left, boundaryRect.top) to (0,0). A boundary at
                // (40,100,440,400) gives a 400x300 bitmap.
                translate(-boundaryRect.left, -boundaryRect.top)
                sourceBitmap?.let {
                    drawBitmap(it, matrix.getMatrix(), bitmapPaint)
                }
                maskBitmap?.let {
                    drawBitmap(it, matrix.getMatrix(), erasePaint)
                }
                restoreToCount(nonMaskLayer)
            }
            bitmap
        }
    }

    /**
     * Clears movingCorner, which startCropMode set; movingEdge and movingWhole are left as they
     * are.
     */
    fun cancelCrop() {
        cropping = false
        movingCorner = false
        cropUtils.resetRect()
        invalidate()
    }

    /**
     * Restores the snapshot taken before filling without touching either stack. Unlike
     * applyLayers, it leaves sourcePoints and imagePolygon as they were.
     */
    fun applyPendingUndo() {
        pendingUndo?.let {
            sourceBitmap = it.bitmap
            maskBitmap = it.maskBitmap
            maskCanvas = if (it.maskBitmap != null) Canvas(it.maskBitmap!!) else null
            bitmapMatrix = it.matrix
            pendingUndo = null
            invalidate()
        }
    }

    /**
     * Snapshot taken before the first setFillingResult of a series; later calls keep it, so one
     * commit or restore covers the whole series.
     */
    private var pendingUndo: ImageEditorUndoObject? = null

    /**
     * Each filling result replaces the layers and gets a new fully transparent mask, which erases
     * nothing. A null result bitmap returns after the snapshot is taken.
     */
    fun setFillingResult(fillingData: FillingData) {
        if (pendingUndo == null) {
            val currentEditorBitmap = sourceBitmap?.copy(sourceBitmap?.config ?: Bitmap.Config.ARGB_8888, true)
            val currentEditorMask = maskBitmap?.copy(maskBitmap?.config ?: Bitmap.Config.ARGB_8888, true)
            val currentMatrix = EE4AMatrix(bitmapMatrix)
            pendingUndo = ImageEditorUndoObject(currentEditorBitmap, currentEditorMask, currentMatrix)
        }

        val newBitmap = fillingData.bitmap ?: return
        val newMask = Bitmap.createBitmap(newBitmap.width, newBitmap.height, Bitmap.Config.ARGB_8888)

        applyLayers(newBitmap, newMask, fillingData.matrix)
    }

    /**
     * Publishes the pending snapshot as a single undo step and clears redo, as any new edit does.
     */
    fun commitPendingUndo() {
        pendingUndo?.let {
            redoStack.clear()
            undoStack.addFirst(it)
            pendingUndo = null
            notifyStackChanged()
        }
    }

    /**
     * Identity matrix and a transparent mask, which erases nothing. The stacks are left untouched,
     * and fitting happens on the first draw while needsLayout holds.
     */
    fun setImage(bitmap: Bitmap) {
        applyLayers(bitmap, Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888), EE4AMatrix())
    }

    /**
     * movingCorner makes the first drag go to normalizeRect.
     */
    fun startCropMode() {
        cropping = true
        movingCorner = true
    }

    fun cancelLasso() {
        lassoMode = false
        lassoUtils.resetPath()
        invalidate()
    }

    /**
     * Draw order is content, crop overlay, lasso stroke, then the bounds dimming on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.withSave {
            sourceBitmap?.let {
                drawContent(canvas, it)
            }
            if (cropping) {
                drawCropOverlay(canvas)
            }
            if (lassoMode) {
                lassoUtils.drawStroke(canvas, lassoPaint)
            }
            if (!boundaryRect.isEmpty) {
                boundsShape.drawBounds(this, boundaryRect)
            }
        }
    }

    /**
     * A one-shot listener that removes itself on the first layout and then fits the bitmap into
     * boundaryRect. It only fills the existing matrix, so a null bitmapMatrix stays null.
     */
    fun scheduleFit() = viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // fit once the view is laid out
                sourceBitmap?.let {
                    val matrix = MatrixUtility.fitMatrix(
                        PointF(it.width.toFloat(), it.height.toFloat()),
                        boundaryRect,
                        1f,
                        false
                    )
                    bitmapMatrix?.set(matrix)
                    invalidate()
                }
            }
        })

    /**
     * Maps the bitmap center through the matrix and translates it onto the view center. Example:
     * in a 1080x1920 view, a mapped center of (600,900) moves by (-60, +60) to (540,960).
     */
    fun scheduleRecenter() = viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // recenter once the view is laid out
                sourceBitmap?.let {

                    val r = Rect()
                    r.left = 0
                    r.top = 0
                    r.right = width
                    r.bottom = height
                    val p = PointF(it.width.toFloat() / 2F, it.height.toFloat() / 2F)
                    MatrixUtility.mapPoint(bitmapMatrix, p)
                    // recenter
                    val deltaX = p.x - r.centerX().toFloat()
                    val deltaY = p.y - r.centerY().toFloat()

                    bitmapMatrix?.postTranslate(-deltaX, -deltaY)
                    invalidate()
                }
            }
        })

    /**
     * Handles and grid are hidden while any crop drag is in progress.
     */
    fun drawCropOverlay(canvas: Canvas) {
        cropUtils.drawCropRect(canvas, cropStrokePaint, overlayPaint)
        if (!movingCorner && !movingEdge && !movingWhole) {
            cropUtils.drawHandles(canvas, cropHandlePaint, gridPaint)
        }
    }

    /**
     * Consumes every event. The else branch covers UP, POINTER_UP, CANCEL and any other masked
     * action, each of which lowers pointerCount.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (sourceBitmap == null) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onTouchDown(event)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                onPointerDown(event)
            }

            MotionEvent.ACTION_MOVE -> {
                onTouchMove(event)
            }

            else -> {
                onTouchUp(event)
            }
        }
        return true
    }

    /**
     * A bitmap-less view uses size (0,0). set() copies into the existing matrix, so nothing
     * happens while bitmapMatrix is null.
     */
    fun fitBitmapToBounds() {
        val matrix = MatrixUtility.fitMatrix(
            PointF(sourceBitmap?.width?.toFloat() ?: 0F, sourceBitmap?.height?.toFloat() ?: 0F),
            boundaryRect,
            1f,
            false
        )
        bitmapMatrix?.set(matrix)
    }

    /**
     * Unlike fitBitmapToBounds, this replaces the matrix object, so it also works when
     * bitmapMatrix is null.
     */
    fun fitBitmapToView() {
        val viewRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val bitmapSize = PointF(sourceBitmap?.width?.toFloat() ?: 0f, sourceBitmap?.height?.toFloat() ?: 0f)
        bitmapMatrix = MatrixUtility.fitMatrix(
            bitmapSize,
            viewRect,
            0.75f,
            false
        )
    }

    /**
     * A new pointer re-arms transformStarted so that the next move begins a fresh gesture with the
     * new pointer set. touchInside then requires the first two pointers to be inside.
     */
    fun onPointerDown(event: MotionEvent) {
        pointerCount += 1
        if (pointerCount in 1..2) {
            transformStarted = true
        }
        if (pointerCount > 0) {
            touchInside = isTouchInside(event)
        }
    }

    /**
     * Tells the next onTouchMove to call beginGesture with the current matrix.
     */
    private var transformStarted = false
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Every plain-transform touch down pushes a matrix-only undo entry, even if no move follows.
     * pointerCount is reset to 0 before the increment, so isTouchInside sees 1 and tests a single
     * point.
     */
    fun onTouchDown(event: MotionEvent) {
        pointerCount = 0
        if(!cropping && !lassoMode) {
            val matrix = EE4AMatrix(bitmapMatrix)
            redoStack.clear()
            undoStack.addFirst(ImageEditorUndoObject(null, null, matrix))
        }
        if(cropping) {
            onCropTouchDown(event)
        } else if(lassoMode) {
            lassoUtils.moveTo(event.x, event.y)
        }
        lastX = event.x
        lastY = event.y
        pointerCount += 1
        if (pointerCount in 1..2) {
            transformStarted = true
        }
        if (pointerCount > 0) {
            touchInside = isTouchInside(event)
        }
    }

    /**
     * One pointer must lie inside the polygon; with two or more pointers, the first two must both
     * lie inside.
     */
    fun isTouchInside(event: MotionEvent): Boolean {
        return imagePolygon?.let {
            if (pointerCount == 1 && it.contains(event.x, event.y)) true
            else pointerCount > 1 && it.contains(event.getX(0), event.getY(0)) && it.contains(event.getX(1), event.getY(1))
        } ?: false
    }

    /**
     * movingWhole is only ever set here, when the touch falls inside the crop rect. It stays true
     * until onTouchUp clears it.
     */
    fun onCropTouchDown(event: MotionEvent) {
        cropUtils.touchX = event.x
        cropUtils.touchY = event.y
        // Grab point for a whole-rect move, read by moveCrop.
        cropUtils.updateOffsets()
        if (!movingWhole) {
            movingWhole = cropUtils.isInsideCrop(event.x, event.y)
        }
        // Edge dragging only starts when no other crop drag is active
        if (!movingCorner && !movingWhole && cropUtils.selectHandleAtTouch()) {
            movingEdge = true
        } else {
            movingEdge = false
        }
    }

    /**
     * beginGesture runs once after each change in pointers and captures the starting matrix for
     * the moves that follow.
     */
    fun onTouchMove(event: MotionEvent) {
        if (transformStarted) {
            bitmapMatrix?.let {
                transformUtils.beginGesture(event, it, pointerCount == 2)
            }
            transformStarted = false
        }

        val p1x = event.getX(0)
        val p1y = event.getY(0)
        // -1 marks that there is no second pointer; applyGesture accepts two-point input only when
        // sx and sy are non-negative.
        val p2x = if (pointerCount == 2) event.getX(1) else -1f
        val p2y = if (pointerCount == 2) event.getY(1) else -1f

        if (cropping) {
            onCropDrag(p1x, p1y)
        } else if (lassoMode) {
            onLassoMove(event)
        } else if (touchInside && pointerCount <= 2 && p1x >= 0 && p1y >= 0) {
            applyGesture(p1x, p1y, p2x, p2y)
        }
        lastX = event.x
        lastY = event.y
    }

    /**
     * Priority is corner, then edge, then whole; only one of them runs per move.
     */
    fun onCropDrag(startX: Float, startY: Float) {
        if (movingCorner) {
            cropUtils.normalizeRect(startX, startY)
        } else if (movingEdge) {
            cropUtils.resizeCrop(startX, startY)
        } else if (movingWhole) {
            cropUtils.moveCrop(startX, startY)
        }
        invalidate()
    }

    /**
     * Uses the previous point as the control and the midpoint as the end, which smooths the
     * stroke. Example: last (10,10) and now (20,30) curve to (15,20).
     */
    fun onLassoMove(event: MotionEvent) {
        val midX = (lastX + event.x) / 2f
        val midY = (lastY + event.y) / 2f
        lassoUtils.quadTo(
            lastX,
            lastY,
            midX,
            midY,
        )
        invalidate()
    }

    /**
     * Two pointers go to two-point mapping and one pointer to single-point mapping; any other
     * count only redraws.
     */
    fun applyGesture(x: Float, y: Float, sx: Float, sy: Float) {
        val matrix = bitmapMatrix ?: return
        if (pointerCount == 2 && sx >= 0 && sy >= 0) {
           transformUtils.mapTwoPoints(matrix, floatArrayOf(x, y, sx, sy))
       } else if (pointerCount == 1) {
           transformUtils.mapSinglePoint(matrix, floatArrayOf(x, y))
        }
        invalidate()
    }

    /**
     * Lowering the count re-arms transformStarted so the remaining pointers begin a new gesture on
     * the next move. touchInside is false once no pointer is left.
     */
    fun onTouchUp(event: MotionEvent) {
        pointerCount -= 1
        if (pointerCount <= 2) {
            transformStarted = true
        }

        touchInside = pointerCount != 0 && isTouchInside(event)

        // Ends any crop drag and refreshes the handles, which drawCropOverlay shows again.
        if (movingCorner || movingEdge || movingWhole) {
            movingCorner = false
            movingEdge = false
            movingWhole = false
            cropUtils.updateHandles()
            invalidate()
        }
        // Notify Stack Changed on full release
        if(pointerCount == 0) {
            notifyStackChanged()
        }
        lastX = event.x
        lastY = event.y
    }

    /**
     * Fits the matrix only once, before the first frame that has a bitmap. It draws inside a layer
     * so that DST_OUT cuts only the bitmap, then maps sourcePoints into imagePolygon, so
     * hit-testing always reflects the last frame drawn.
     */
    fun drawContent(canvas: Canvas, bmp: Bitmap) {
        if (needsLayout) {
            if (boundaryRect.isEmpty) {
                fitBitmapToView()
            } else {
                fitBitmapToBounds()
            }
            needsLayout = false
        }

        val nonMaskLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), Paint())
        bitmapMatrix?.let { matrix ->
            canvas.drawBitmap(bmp, matrix.getMatrix(), bitmapPaint)
            maskBitmap?.let {
                canvas.drawBitmap(it, matrix.getMatrix(), erasePaint)
            }
        }
        canvas.restoreToCount(nonMaskLayer)
        bitmapMatrix?.mapPoints(mappedBitmapPoints, sourcePoints)
        imagePolygon?.setPoints(mappedBitmapPoints)

    }

    // Bounds of the pixels left clear by the mask, as [left, right, top, bottom]
    fun computeOpaqueBounds(pixels: IntArray, width: Int): IntArray {
        // Walks the pixels in row-major order, moving to the next row when x reaches width. Only a
        // value of exactly 0 counts as clear, so a transparent pixel with nonzero color bits does
        // not. Example: width 4 with zeros at indices 5 and 10 gives [1, 2, 1, 2]; with no zero
        // pixel every entry stays -1.
        var left = -1
        var right = -1
        var top = -1
        var bottom = -1

        var x = 0
        var y = 0

        for (alpha in pixels) {

            if (x == width) {
                x = 0
                y++
            }

            if (alpha == 0) {
                left = minIgnoringEmpty(left, x)
                right = max(right, x)

                top = minIgnoringEmpty(top, y)
                bottom = max(bottom, y)
            }

            x++
        }
        return intArrayOf(left, right, top, bottom)
    }

    private companion object

    /**
     * Dims the canvas outside a rect and outlines the rect.
     */
    class BoundsShape {
        private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.style = Paint.Style.STROKE }
        private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        /**
         * The top and bottom bands span the full width and the side bands fill only the space
         * between them, so no area is dimmed twice.
         */
        fun drawBounds(canvas: Canvas, bounds: RectF) {
            canvas.drawRect(0f, 0f, canvas.width.toFloat(), bounds.top, dimPaint)
            canvas.drawRect(bounds.right, bounds.top, canvas.width.toFloat(), bounds.bottom, dimPaint)
            canvas.drawRect(0f, bounds.bottom, canvas.width.toFloat(), canvas.height.toFloat(), dimPaint)
            canvas.drawRect(0f, bounds.top, bounds.left, bounds.bottom, dimPaint)
            // outline box
            canvas.drawRect(bounds, outlinePaint)
        }

        fun setDimColor(color: Int) {
            dimPaint.color = color
        }

        fun setOutlineColor(color: Int) {
            outlinePaint.color = color
        }

        fun setOutlineWidth(outlineWidth: Float) {
            outlinePaint.strokeWidth = outlineWidth
        }
    }
}
