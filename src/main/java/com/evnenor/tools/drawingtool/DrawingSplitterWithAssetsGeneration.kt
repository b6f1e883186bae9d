/*
 * Splits a drawing puppet into pieces through DrawingSplitter and gives each piece its own bitmap
 * asset, cut from the snapshot of the original drawing's cached view. The constructor unlocks the
 * puppet. splitDrawing or close locks it again, so the puppet stays unlocked only while the
 * splitter is in use. For each piece, the snapshot is clipped to the convex hull of the piece's
 * lines and cropped to its filled pixels. The crop rect is then mapped back into drawing
 * coordinates and turned into a snapshot and asset. Pieces are restored from their assets under a
 * synchronous render scheduler. replaceWithPuppets later gives them the provider's own scheduler.
 */
package com.evnenor.tools.drawingtool

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import androidx.core.graphics.withClip
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.PuppetsViewsProvider
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.nativewrappers.BitmapUtilsNativeWrapper
import com.evnenor.core.puppets.conturs.ConvexHull
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot
import com.evnenor.core.puppets.drawingpuppet.LinesConvex
import com.evnenor.core.puppets.drawingpuppet.rangeOf
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.types.MCRect
import com.evnenor.gui.puppets.drawing.IDrawingPuppetView
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView
import com.evnenor.gui.puppets.rendering.scheduling.IRenderScheduler
import com.evnenor.gui.puppets.rendering.scheduling.SynchronousRenderScheduler
import com.evnenor.tools.splitdrawing.DrawingSplitter
import com.evnenor.tools.splitdrawing.lineclusters.DrawingSnapshotFromClustersCreator
import com.evnenor.tools.splitdrawing.lineclusters.LineDataCluster
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.MatrixUtility

internal class DrawingSplitterWithAssetsGeneration : DrawingSplitter {
    private val drawingPuppet: IDrawingPuppetBase<*>
    /**
     * Set at the start of splitDrawing; close uses it to relock only when splitDrawing never ran,
     * since splitDrawing relocks on its own.
     */
    private var isAssetsGenerated: Boolean = false

    constructor(
        puppet: IDrawingPuppetBase<*>,
        slide: ISlide,
        project: IProject?,
        viewsProvider: PuppetsViewsProvider
    )
            : super(puppet, slide) {
        this.drawingPuppet = puppet
        this.project = project
        this.viewsProvider = viewsProvider

        // Stays unlocked until splitDrawing or close locks it again.
        drawingPuppet.setLocked(false)
    }

    override fun splitDrawing(): ArrayList<IDrawingPuppet>? {
        // Set before super.splitDrawing, so close skips its relock even when that call throws.
        isAssetsGenerated = true
        val result = super.splitDrawing()
        if (result != null) {
            val view = ActivityInterfaceProvider.getInstance().puppetsViewsProvider.getCachedView(
                drawingPuppet.getUniqueID().toString()
            )
            val drawingView = if (view is IDrawingPuppetView) view else null

            val source = drawingView?.getSnapshotPair()

            // Null when no cached IDrawingPuppetView exists or it has no snapshot pair; the pieces
            // then get no asset. When a snapshot exists, project must be non-null or the !!
            // throws.
            val creator =
                source?.let {
                    DrawingSnapshotFromClustersCreator(
                        it,
                        drawingPuppet.linesConvexCache,
                        project!!
                    )
                }
            if (creator != null) {
                val results = mutableMapOf<IDrawingPuppetBase<*>, Pair<DrawingSnapshot, MCAsset?>>()
                result.forEach {
                    // Collects the lines of this piece so its convex hull covers only that piece.
                    val lines = LineDataCluster().lines
                    lines.addAll(it.drawing.getLines())
                    val origin = creator.bitmapPair
                    val boundsRect = origin.second as MCRect
                    val bitmap = origin.first as Bitmap
                    val newSnapshot = creator.snapshot
                    // Cleared before each piece so the clipped copy holds only this piece's
                    // pixels.
                    newSnapshot.eraseColor(Color.TRANSPARENT)
                    // Bitmap pixels per drawing unit: a bitmap 800 px wide over bounds 400 units
                    // wide gives a scale of 2.
                    val scale = bitmap.width / boundsRect.width
                    val convexHull = LinesConvex(
                        IDrawingPuppetBase.defaultBrushSize,
                        creator.convexCache,
                        creator.convexCache.hullsByLine.keys.toList().rangeOf()
                    )
                    convexHull.addLines(lines.toList())

                    // Built from an offset of -left·scale and -top·scale and a factor of scale, so
                    // the hull is placed in the bitmap's pixel grid.
                    val convexHullClip = convexHull.transform(
                        MatrixUtility.createMatrix(
                            -boundsRect.left * scale,
                            -boundsRect.top * scale,
                            scale,
                            scale,
                            0f
                        )
                    ) as ConvexHull
                    val clipCanvas = convexHullClip.polygon.clipCanvas(Canvas(newSnapshot))
                    // The whole source bitmap is drawn once per clip path, so only pixels inside
                    // the hull polygon reach newSnapshot.
                    for (path in clipCanvas.paths) {
                        clipCanvas.canvas.withClip(path as Path) {
                            drawBitmap(bitmap, 0f, 0f, null)
                        }
                    }
                    //get the shape of occupied space from the snapshot. This is the rectangle which interest us.
                    val shapeRect = BitmapUtilsNativeWrapper.getShapeRect(newSnapshot)
                    val newBitmap = BitmapUtility.cropBitmap(newSnapshot, shapeRect)
                    // Null when nothing was drawn or the crop failed; createSnapshot then receives
                    // no bitmap for this piece.
                    val bitmapForAssetWithRect = if (!shapeRect.isEmpty && newBitmap != null) {
                        // Maps the pixel crop back into drawing coordinates. With shapeRect (20,
                        // 10, 60, 50), scale 2 and bounds left 100, top 200, the result is (110,
                        // 205, 130, 225).
                        val inverseScale = 1 / scale
                        val rectToAsset = RectF(shapeRect.toRectF()).apply {
                            top *= inverseScale
                            left *= inverseScale
                            right *= inverseScale
                            bottom *= inverseScale
                            offset(boundsRect.left, boundsRect.top)
                        }
                        Pair(newBitmap, MCRect(rectToAsset))
                    } else {
                        null
                    }
                    val out =
                        creator.snapshotCreator.createSnapshot(bitmapForAssetWithRect)
                    results[it] = Pair(out.first, out.second)
                }
                // Views get a synchronous scheduler before the assets are restored, so each
                // restore renders at once rather than being queued.
                applyRenderScheduler(result, SynchronousRenderScheduler())
                results.forEach {
                    it.key.restoreFromAsset(it.value.second, it.value.first)
                }

            }
        }
        // Reached whether or not the split produced pieces, so the original drawing is always
        // locked again after a split attempt.
        drawingPuppet.setLocked(true)
        drawingPuppet.clearSelection()

        return result
    }

    override fun replaceWithPuppets(newPuppets: List<IDrawingPuppetBase<*>>): Boolean {
        // After the replacement, the new pieces go back to the provider's own scheduler, replacing
        // the synchronous one set in splitDrawing.
        val result = super.replaceWithPuppets(newPuppets)

        applyRenderScheduler(
            newPuppets,
            viewsProvider.renderScheduler
        )

        return result
    }

    override fun close() {
        super.close()

        if (!isAssetsGenerated) {
            drawingPuppet.setLocked(true)
            drawingPuppet.clearSelection()
        }
    }

    /**
     * createView is called with true for each puppet; only views that are IAsyncRenderableView get
     * the scheduler.
     */
    private fun applyRenderScheduler(puppets: List<IDrawingPuppetBase<*>>, scheduler: IRenderScheduler) {
        for (puppet in puppets) {
            (viewsProvider.createView(puppet, true) as? IAsyncRenderableView)?.setRenderScheduler(scheduler)
        }
    }

    private val project: IProject?
    private val viewsProvider: PuppetsViewsProvider
}
