/*
 * Shows a drawing on an OpenGL-backed surface and makes cropped bitmap snapshots of rendered
 * ranges. The surface view is picked from DrawingDebugSettings, and most ISurfaceView calls pass
 * straight through to it. loadDrawing sizes a square surface, works out the scale from surface
 * pixels to drawing units and installs a renderer obtained from getRendererCreator(). Snapshots
 * are read and cropped on the surface thread and kept in SurfaceViewBitmapCache until a surface
 * update, a renderer redraw or a new load clears the cache. renderRangeSync, renderRangeAsync and
 * renderToBitmap all use that snapshot path, and their rects are converted between surface and
 * drawing coordinates by scale.
 */
package com.evnenor.gui.puppets.drawing

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.os.ConditionVariable
import android.view.View
import android.view.ViewGroup
import com.evnenor.core.nativewrappers.BitmapUtilsNativeWrapper
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.gui.opengl.egl.EGLSurfaceManager
import com.evnenor.gui.puppets.drawing.SurfaceViewBitmapCache.Companion.EMPTY_BITMAP
import com.evnenor.gui.surfaceview.AsyncExecutor
import com.evnenor.gui.surfaceview.ISurfaceView
import com.evnenor.gui.surfaceview.SurfaceTextureView
import com.evnenor.gui.surfaceview.SurfaceView
import com.evnenor.gui.surfaceview.SynchronousExecutor
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import com.weltaren.whiteboard.sdk.wrappers.MCAffineTransform
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingVersion
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
open class DrawingView(context: Context) : IDrawingView, ISurfaceView {

    companion object {
        /**
         * Zoom used by setVisible(false): scaling the surface to zero hides it, while the stored
         * scale is kept so it can be restored.
         */
        const val zeroValue = 0
    }

    /**
     * Set by loadDrawing and null until the first load, so earlier calls skip the renderer.
     */
    var renderer: IDrawingRenderer? = null

    /**
     * Called on the surface thread each time the renderer has drawn.
     */
    var drawCallback: (() -> Unit)? = null
    /**
     * The data last passed to loadDrawing; updateDrawing compares against it to skip reloads.
     */
    var drawingData: IDrawingView.DrawingData? = null

    private val rendererCreator: IRendererCreator
    /**
     * The same instance is given to both the surface view and the renderer creator.
     */
    internal val eglSurfaceManager: EGLSurfaceManager
    internal val surfaceView: ISurfaceView
    /**
     * Holds the last cropped surface snapshot; it is reset to EMPTY_BITMAP and an empty rect
     * whenever the surface content changes.
     */
    private val bitmapCache: SurfaceViewBitmapCache
    private val contentScaleTransform: ContentScaleTransform

    /**
     * Drawing units per surface pixel, set by loadDrawing; it stays 1 until a drawing is loaded.
     */
    private var scale = 1f
    /**
     * Last value from setVisible; loadDrawing applies its new scale to the surface only while this
     * is true.
     */
    private var visible = true

    init {
        eglSurfaceManager = EGLSurfaceManager()

        val execution_type = DrawingDebugSettings.state.executionType
        val executor = when (execution_type) {
            DrawingDebugSettings.ExecutionType.Async -> AsyncExecutor()
            DrawingDebugSettings.ExecutionType.Sync -> SynchronousExecutor()
            DrawingDebugSettings.ExecutionType.FakeSync -> AsyncExecutor()
        }

        val viewType = DrawingDebugSettings.state.viewType
        surfaceView = when (viewType) {
            DrawingDebugSettings.ViewType.SurfaceView -> SurfaceView(context, eglSurfaceManager, executor)
            DrawingDebugSettings.ViewType.TextureView -> SurfaceTextureView(context, eglSurfaceManager, executor)
        }

        rendererCreator = OpenGLRendererCreator(eglSurfaceManager, false)
        bitmapCache = SurfaceViewBitmapCache(this)
        contentScaleTransform = ContentScaleTransform()
        // With the pivot at the top-left corner, scaling leaves the surface origin fixed, and the
        // translation computed in loadDrawing depends on that.
        surfaceView.setPivot(PointF(0f, 0f))
        // Any surface update invalidates the cached snapshot, so the next getSnapshotPair reads
        // the surface again.
        surfaceView.setUpdateListener {
            bitmapCache.rect.set(0f, 0f, 0f, 0f)
            bitmapCache.bitmap = EMPTY_BITMAP
        }

        // Runs after surfaceView is assigned, because makeTranslucent delegates to it.
        makeTranslucent()
    }

    fun updateDrawing(loadData: IDrawingView.DrawingData, initialLayoutCompleted: ()->Unit) {
        // DrawingData equality ignores drawingVersion, so a version change alone does not reload;
        // in that case the callback runs at once.
        if (drawingData != loadData) {
            loadDrawing(loadData, initialLayoutCompleted)
        } else {
            initialLayoutCompleted()
        }
    }

    fun getSnapshotPair(range: EEDrawingRange): Pair<Bitmap, MCRect> {
        // Brings the renderer to the requested range before the surface bitmap is read; this is
        // skipped when no renderer is loaded.
        renderer?.updateRange(range, false)

        // The surface is read and cropped only after the cache was invalidated; otherwise the
        // previous crop is reused.
        if (bitmapCache.bitmap == EMPTY_BITMAP) {
            // A null surface bitmap is stored as EMPTY_BITMAP, which leaves the cache empty.
            val drawingBitmap = surfaceView.bitmap ?: EMPTY_BITMAP
            bitmapCache.bitmap = drawingBitmap
            if (bitmapCache.bitmap != EMPTY_BITMAP) {
                // When this returns null, the whole surface bitmap stays cached and the rect is
                // left unchanged.
                val shapeRect = BitmapUtilsNativeWrapper.getShapeRect(bitmapCache.bitmap)
                if (shapeRect != null) {
                    if (!shapeRect.isEmpty()) {
                        bitmapCache.bitmap = BitmapUtility.cropBitmap(bitmapCache.bitmap, shapeRect)
                        // The crop offset in bitmap space is already in surface space, so the
                        // view's own position is not added.
                        bitmapCache.rect = MCRect(
                            shapeRect.left,
                            shapeRect.top,
                            shapeRect.left + shapeRect.width,
                            shapeRect.top + shapeRect.height
                        )
                    } else {
                        // An empty shape rect means nothing visible was drawn, so the cache stays
                        // empty.
                        bitmapCache.bitmap = EMPTY_BITMAP
                    }
                }
            }
        }

        var ret = Pair(bitmapCache.bitmap, bitmapCache.rect)
        // For example, a cached rect (10, 20, 110, 220) at scale 2 becomes (20, 40, 220, 440) in
        // drawing coordinates; an empty rect is returned unscaled.
        if (!ret.second.isEmpty) {
            // the cached rect stays in surface coordinates, so scale a copy
            MCRect(ret.second).let {
                val matrix = MatrixUtility.createMatrix(0f, 0f, scale, scale, 0f)
                matrix.mapRect(it)
                ret = Pair(bitmapCache.bitmap, it)
            }
        }

        return ret
    }

    final override fun release() {
        surfaceView.release()
    }

    final override val view: View
        get() = surfaceView.view

    final override val bitmap: Bitmap?
        get() = surfaceView.bitmap

    final override val bounds: MCRect
        get() = surfaceView.bounds

    final override val surfaceManager: ISurfaceView.ISurfaceManager
        get() = surfaceView.surfaceManager

    final override val executor: ISurfaceView.IExecutor
        get() = surfaceView.executor

    /**
     * Open so a subclass can supply a different creator; loadDrawing always goes through this
     * method, not the field.
     */
    open fun getRendererCreator(): IRendererCreator = rendererCreator

    final override fun hasCachedBitmap(): Boolean {
        // True while a cropped snapshot of the current content is held.
        return bitmapCache.bitmap != EMPTY_BITMAP
    }

    final override var translation: PointF
        get() = surfaceView.translation
        set(value) {
            surfaceView.translation = value
        }

    final override val size: Point
        get() = surfaceView.size

    final override fun getMemorySize(): Long {
        // Counts four bytes per pixel, so a 960 by 960 surface reports 3,686,400.
        return surfaceView.size.x * surfaceView.size.y * 4L
    }

    final override fun makeTranslucent() {
        surfaceView.makeTranslucent()
    }

    override fun requestRender(range: EEDrawingRange, callback: () -> Unit) {
        // The shared stat map is read under the DrawingTimeStats lock; the timer runs from the
        // request until the posted range update finishes.
        val timer = synchronized(DrawingTimeStats) {
            val timer = DrawingTimeStats.durationStats[DrawingTimeStats.Duration.RequestRender]!!
            timer.start()
            timer
        }

        // The timer is stopped and the callback fires only after the renderer has received the
        // range.
        surfaceView.post {
            renderer?.updateRange(range, false)
            timer.stop()
            callback()
        }
    }

    final override fun renderToBitmap(range: EEDrawingRange): Bitmap {
        // Blocks until the snapshot has been taken by the posted task.
        val (bitmap, rect) = renderRangeSync(range)

        // The result always has the full surface size; the snapshot is drawn at its own place and
        // the rest stays transparent.
        val resultBitmap = Bitmap.createBitmap(
            surfaceView.size.x,
            surfaceView.size.y,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(resultBitmap)
        var targetRect = rect
        if (!rect.isEmpty) {
            // The snapshot rect is in drawing coordinates, so 1/scale maps it back to surface
            // pixels: (20, 40, 220, 440) at scale 2 returns to (10, 20, 110, 220).
            val contentScale = 1f / scale
            targetRect = MCRect(rect)
            MatrixUtility.createMatrix(0f, 0f, contentScale, contentScale, 0f).mapRect(targetRect)
        }

        canvas.drawBitmap(bitmap, null, targetRect.toRectF(), null)
        return resultBitmap
    }

    final override fun post(action: () -> Unit) {
        surfaceView.post(action)
    }

    /**
     * Passes straight to the surface and does not change the stored scale that setVisible and the
     * snapshot rects use.
     */
    final override fun setScale(scale: PointF) {
        surfaceView.setScale(scale)
    }

    final override fun setVisible(visible: Boolean) {
        this.visible = visible
        // Hiding scales the surface to zero instead of detaching it; showing again restores the
        // scale from the last load.
        val zoom = if (visible) scale else zeroValue.toFloat()
        surfaceView.setScale(PointF(zoom, zoom))
    }

    final override fun attachTo(viewGroup: ViewGroup) {
        surfaceView.attachTo(viewGroup)
    }

    final override fun setUpdateListener(listener: () -> Unit) {
        surfaceView.setUpdateListener(listener)
    }

    final override fun setSize(width: Int, height: Int) {
        surfaceView.setSize(width, height)
    }

    final override fun setDrawingRenderer(renderer: IDrawingRenderer, action: () -> Unit) {
        surfaceView.setDrawingRenderer(renderer, action)
    }

    final override fun setPivot(pivot: PointF) {
        surfaceView.setPivot(pivot)
    }

    final override fun renderRangeSync(requestedRange: EEDrawingRange): Pair<Bitmap, MCRect> {
        // Holds the result that the posted task writes and the caller reads after the wait.
        val bitmap: Ref.ObjectRef<Pair<Bitmap, MCRect>> = Ref.ObjectRef()
        val conditionVariable = ConditionVariable()
        val callback: (Pair<Bitmap, MCRect>) -> Unit = {
            bitmap.element = it
            conditionVariable.open()
        }
        // The snapshot runs as posted work while the calling thread waits until the callback opens
        // the condition variable.
        surfaceView.post { callback(getSnapshotPair(requestedRange)) }
        conditionVariable.block()
        conditionVariable.close()
        return bitmap.element!!
    }

    final override fun renderRangeAsync(range: EEDrawingRange, callback: (Pair<Bitmap, MCRect>) -> Unit) {
        // Same snapshot path without blocking; the callback runs where the posted work runs.
        surfaceView.post { callback(getSnapshotPair(range)) }
    }

    final override fun runOnUiThread(action: () -> Unit) {
        surfaceView.runOnUiThread(action)
    }

    final override fun applyMatrix(matrix: EE4AMatrix) {
        // scale and size are read when the posted task runs, not when applyMatrix is called.
        surfaceView.post {
            contentScaleTransform.transform(
                scale,
                matrix,
                size
            )
        }
    }

    final override fun setLayerPaint(paint: Paint?) {
        surfaceView.setLayerPaint(paint)
    }

    final override fun loadDrawing(
        data: IDrawingView.DrawingData,
        initialLayoutCompleted: () -> Unit
    ) {
        // A new drawing invalidates any snapshot of the previous one.
        bitmapCache.rect.set(0f, 0f, 0f, 0f)
        bitmapCache.bitmap = EMPTY_BITMAP

        val screenSize = DeviceUtility.getScreenSize()
        val screenMaxDimension = max(screenSize.mWidth, screenSize.mHeight)
        // The surface is square and sized from the longer screen side, e.g. 1920 at
        // sizeMultiplier 1 with scaleFactor 2 gives 960.
        val optimumSurfaceDimension = (screenMaxDimension * DrawingDebugSettings.state.sizeMultiplier).roundToInt()
        // Integer division, so 1921 with scaleFactor 2 gives 960; a scaleFactor of 0 throws
        // ArithmeticException.
        val surfaceDimension = optimumSurfaceDimension / data.scaleFactor

        setSize(surfaceDimension, surfaceDimension)

        val drawingDimension = PointF(data.drawingSize.mWidth, data.drawingSize.mHeight)

        // For example, a 1920 by 1080 drawing on a 960 surface gives scale 2, so one surface pixel
        // covers two drawing units.
        scale = max(drawingDimension.x, drawingDimension.y) / surfaceDimension

        if (visible) {
            surfaceView.setScale(PointF(scale, scale))
        }

        // The surface extent in drawing units, 1920 by 1920 in the example above.
        val actualSize = PointF(surfaceView.size)
        actualSize.x *= scale
        actualSize.y *= scale

        // Only the drawing height matters here: x becomes 0 and y moves up by the scaled surface
        // height, so with the top-left pivot the surface bottom meets the drawing bottom; in the
        // example 1080 - 1920 gives -840.
        val translation = PointF(drawingDimension.x, drawingDimension.y)
        translation.x = 0f
        translation.y -= actualSize.y

        surfaceView.translation = translation

        drawingData = data
        // The renderer receives 1/scale, the inverse of the surface-to-drawing factor.
        val drawingRenderer = getRendererCreator().createRenderer(data.drawingType, data.drawingVersion, data.drawing, data.drawingSize, 1 / scale)
        // Each redraw clears the cached snapshot before drawCallback is told.
        drawingRenderer.setListener {
            bitmapCache.rect.set(0f, 0f, 0f, 0f)
            bitmapCache.bitmap = EMPTY_BITMAP
            drawCallback?.invoke()
        }
        // initialLayoutCompleted is passed on to the surface view together with the renderer.
        surfaceView.setDrawingRenderer(drawingRenderer, initialLayoutCompleted)
        renderer = drawingRenderer
    }


    /**
     * updateRange moves the drawing to a range, setListener registers the redraw callback that
     * clears the snapshot cache, and applyTransform receives the surface-space transform from
     * ContentScaleTransform.
     */
    interface IDrawingRenderer: ISurfaceView.IRenderer {
        fun updateRange(range: EEDrawingRange, now: Boolean)

        fun setListener(listener: (() -> Unit)?)

        fun applyTransform(matrix: MCAffineTransform)
    }

    interface IRendererCreator {
        fun createRenderer(drawingType: DrawingType, drawingVersion: MCDrawingVersion, drawing: EEDrawing, drawingSize: MCSize, contentScale: Float): IDrawingRenderer
    }

    /**
     * DrawingView builds this with antialias false and its shared EGL surface manager.
     */
    class OpenGLRendererCreator(private val eglSurfaceManager: EGLSurfaceManager, private val antialias: Boolean): IRendererCreator {
        override fun createRenderer(
            drawingType: DrawingType,
            drawingVersion: MCDrawingVersion,
            drawing: EEDrawing,
            drawingSize: MCSize,
            contentScale: Float
        ): IDrawingRenderer {
            return DrawingGLRenderer(
                drawingType,
                drawingVersion,
                antialias,
                drawing,
                eglSurfaceManager,
                drawingSize,
                contentScale
            )
        }
    }

    /**
     * Converts a view-space matrix to surface pixels by post-scaling with 1/scale, then hands it
     * to the renderer as an affine transform.
     */
    inner class ContentScaleTransform {
        fun transform(scale: Float, matrix: EE4AMatrix, surfaceSize: Point) {
            val matrix = MatrixUtility.toAndroidMatrix(matrix)
            // The post-scale also scales translation, so at scale 2 a shift of 100 becomes 50
            // surface pixels.
            matrix.postScale(1/scale, 1/scale)
            val v = FloatArray(9).also { matrix.getValues(it) }
            // Passes scale x, skew y, skew x, scale y and the two translations to
            // MCAffineTransform.Make in that order; nothing is applied when there is no renderer.
            renderer?.applyTransform(MCAffineTransform.Make(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]))
        }
    }
}
