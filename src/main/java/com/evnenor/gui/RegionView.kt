/*
 * Draws two layers on a view: an optional thumbnail bitmap stretched into its region, and an
 * optional region bitmap drawn into its own bounds on top of it. onDraw passes the region's bounds
 * to the thumbnail, so the thumbnail paints only the area around them and leaves the region to
 * fill the hole. Both layers receive the view's Paint when they are assigned. Attaching the view
 * clears both, so anything set before attach is dropped.
 */
package com.evnenor.gui

import java.lang.Runnable as CommandListener
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evnenor.gui.views.observableView.ObservableView

class RegionView : ObservableView {
    interface IThumbnail {
        fun draw(canvas: Canvas, rect: RectF?)
        fun setThumbnailPaint(paint: Paint)
    }

    interface IRegion {
        fun getBounds(): RectF?
        fun setRegionPaint(paint: Paint)
        fun draw(canvas: Canvas)
    }

    constructor(context: Context) : super(context) {
        com.evnenor.utility.ViewExtension.runActionOnAttach(this) { t: RegionView -> t.requestLayout() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        com.evnenor.utility.ViewExtension.runActionOnAttach(this) { t: RegionView -> t.requestLayout() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        com.evnenor.utility.ViewExtension.runActionOnAttach(this) { t: RegionView -> t.requestLayout() }
    }

    /**
     * The private setter hands the view's current paint to each new thumbnail; the region setter
     * does the same, so both layers draw with one Paint object.
     */
    var thumbnail: IThumbnail? = null
        private set(value) {
            field = value
            field?.setThumbnailPaint(paint)
        }

    var drawRequest: IRegion? = null
        private set(value) {
            field = value
            field?.setRegionPaint(paint)
        }

    /**
     * The setter turns on anti-aliasing and bitmap filtering for any Paint assigned. A thumbnail
     * or region that is already set keeps the old Paint until it is set again.
     */
    var paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }
        set(value) {
            field = value
            field.isAntiAlias = true
            field.isFilterBitmap = true
        }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        thumbnail = null
        drawRequest = null
    }

    fun showRegion(drawRequest: BitmapRegion?, redraw: Boolean) {
        this.drawRequest = drawRequest

        if(redraw) {
            invalidate()
        }
    }

    fun showThumbnail(thumbnail: BitmapThumbnail?, redraw: Boolean) {
        this.thumbnail = thumbnail

        if(redraw) {
            invalidate()
        }
    }

    override
    fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The thumbnail is drawn first, then the region on top. When there is no region, the rect
        // is null and the thumbnail is drawn whole.
        thumbnail?.draw(canvas, drawRequest?.getBounds())
        drawRequest?.draw(canvas)
    }

    /**
     * Stretches bitmap over bounds; onDrawn runs after the first draw that succeeds.
     */
    open class BitmapRegion(val bitmap: Bitmap, private val bounds: RectF, var onDrawn: CommandListener?) : IRegion {
        var paint = Paint()

        override
        fun setRegionPaint(paint: Paint) {
            this.paint = paint
        }

        override
        fun getBounds(): RectF? {
            return bounds
        }

        override
        fun draw(canvas: Canvas) {
            val bmp = bitmap

            // A recycled bitmap is reported and skipped, and onDrawn stays pending.
            if(bmp.isRecycled) {
                com.valteTra.utility.DebugExceptionsUtility.reportExceptionIf(true,null,
                    "Trying to draw recycled Bitmap(" + bmp.width + ", " + bmp.height + ")!")
                return
            }

            canvas.drawBitmap(bmp, null, bounds, paint)

            // The callback is cleared before it runs, so it fires at most once, even if running it
            // leads to another draw.
            onDrawn?.let {
                onDrawn = null
                it.run()
            }
        }
    }

    /**
     * Draws srcBitmap into region. When a rect is given, it draws only the four strips around that
     * rect, so the area the region covers is not painted twice.
     */
    class BitmapThumbnail(srcBitmap: Bitmap, region: RectF) : IThumbnail {
        var paint = Paint()
        private val hole = BitmapWithHole(srcBitmap, region)

        override
        fun setThumbnailPaint(paint: Paint) {
            this.paint = paint
        }

        override
        fun draw(canvas: Canvas, rect: RectF?) {
            val hole = hole
            val scaledRect = hole.scaledRect
            val holeRects = hole.holeRects
            val holeRectsF = hole.holeRectFs
            if(hole.bitmap.isRecycled) {
                com.valteTra.utility.DebugExceptionsUtility.reportExceptionIf(true,null,
                    "Trying to draw recycled Thumbnail!")
                return
            }
            val paint = paint
            val bounds = hole.region
            val bitmap = hole.bitmap
            if(rect == null) {
                canvas.drawBitmap(bitmap, null, bounds, paint)
                return
            }
            // When the rect is within 0.01 of the thumbnail bounds, the region covers everything,
            // so nothing is drawn.
            if(com.evnenor.utility.isAlmostEqual(bounds,
                    rect,
                    0.01f)
            ) { // dont draw bitmap twice when not zoomed
                return
            }
            // The matrix only scales, by bitmap size over region size, so rect is first shifted to
            // the region's origin. Example: a 200x100 bitmap in region (10,20,110,70) scales by 2,
            // and rect (30,30,60,50) shifts to (20,10,50,30) and maps to scaledRect
            // (40,20,100,60).
            val matrix = hole.matrix
            val mappedRect = RectF(rect)
            mappedRect.offset(-bounds.left, -bounds.top)
            matrix.mapRect(mappedRect)
            mappedRect.round(scaledRect)

            // calculate hole rectangles
            holeRects[0].set(hole.bounds.left,
                hole.bounds.top,
                scaledRect.right,
                scaledRect.top)
            // Continuing the example, strip 0 is the top (0,0,100,20), 1 the right (100,0,200,60),
            // 2 the bottom (40,60,200,100) and 3 the left (0,20,40,100). Together they tile the
            // bitmap outside the hole without overlapping.
            holeRects[2].set(scaledRect.left,
                scaledRect.bottom,
                hole.bounds.right,
                hole.bounds.bottom)
            holeRects[1]
                .set(holeRects[0].right, holeRects[0].top, holeRects[2].right, holeRects[2].top)
            holeRects[3]
                .set(holeRects[0].left, holeRects[0].bottom, holeRects[2].left, holeRects[2].bottom)
            // Destination strips follow the same pattern in view coordinates, built from bounds
            // and rect.
            holeRectsF[0].set(bounds.left, bounds.top, rect.right, rect.top)
            holeRectsF[2].set(rect.left, rect.bottom, bounds.right, bounds.bottom)
            holeRectsF[1]
                .set(holeRectsF[0].right,
                    holeRectsF[0].top,
                    holeRectsF[2].right,
                    holeRectsF[2].top)
            holeRectsF[3]
                .set(holeRectsF[0].left,
                    holeRectsF[0].bottom,
                    holeRectsF[2].left,
                    holeRectsF[2].bottom)
            for(i in 0..3) {
                val holeRectF = holeRectsF[i]
                val holeRect = holeRects[i]
                // Strips with no area are skipped, for example when rect touches or passes an edge
                // of bounds.
                if(holeRectF.isEmpty || holeRect.isEmpty) {
                    continue
                }

                canvas.drawBitmap(bitmap, holeRect, holeRectF, paint)
            }
        }
    }

    /**
     * Each member throws as soon as it is called, because null!! raises a NullPointerException.
     */
    class DebugRegion : IRegion {
        override
        fun setRegionPaint(paint: Paint) {
            throw null!!
        }

        override
        fun getBounds(): RectF {
            throw null!!
        }

        override
        fun draw(canvas: Canvas) {
            throw null!!
        }
    }
}
