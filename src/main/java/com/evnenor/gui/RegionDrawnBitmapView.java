/*
 * A View that draws one bitmap, scaled into a target rectangle, and owns that bitmap. Replacing it
 * through setBitmap or detaching the view recycles the previous bitmap. BitmapRegion bundles the
 * bitmap, its rectangle, an outline paint and a one-shot callback that onDraw runs after the first
 * successful draw.
 */
package com.evnenor.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valteTra.utility.DebugExceptionsUtility;

public class RegionDrawnBitmapView extends View {

    /**
     * Anti-aliasing and bitmap filtering smooth the scaling when the bitmap's size differs from
     * its region.
     */
    public final Paint paint = createPaint();

    /**
     * The stroke paint built here uses debugColor with a width of 2, but onDraw draws with the
     * view's own paint.
     */
    public static class BitmapRegion {
        public final Bitmap bitmap;
        public final RectF region;
        public final Paint paint;
        /**
         * Not final, so onDraw can clear it after running it once.
         */
        public Runnable onDrawn;

        public BitmapRegion(Bitmap bitmap, RectF region, int debugColor, Runnable onDrawn) {
            this.bitmap = bitmap;
            this.region = region;

            this.paint = new Paint();

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            paint.setColor(debugColor);

            this.onDrawn = onDrawn;
        }
    }

    /**
     * Null means nothing is drawn. Because setBitmap and onDetachedFromWindow recycle this bitmap,
     * a bitmap handed in must not be used elsewhere afterwards.
     */
    public BitmapRegion bitmap = null;

    public final Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        return paint;
    }

    public RegionDrawnBitmapView(Context context) {
        super(context);
    }

    public RegionDrawnBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegionDrawnBitmapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the live RectF, not a copy, so callers that keep it should copy it.
     */
    public RectF getDrawRegion() {
        return bitmap != null ? bitmap.region : null;
    }

    public void setBitmap(BitmapRegion renderResult) {
        if (this.bitmap != null) {
            // The old bitmap is recycled before the new region is stored; invalidate then
            // schedules onDraw.
            this.bitmap.bitmap.recycle();
            this.bitmap = null;
        }
        this.bitmap = renderResult;
        this.invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (bitmap != null) {
            bitmap.bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The field is read once into a local, so the recycle check and the draw use the same
        // region.
        BitmapRegion bitmap = this.bitmap;

        if (bitmap != null) {
            Paint paint = this.paint;

            if (bitmap.bitmap.isRecycled()) {
                // A recycled bitmap is reported through debugThrowIf and is not drawn.
                DebugExceptionsUtility.debugThrowIf(true, "Document is trying to draw recycled Bitmap!");
            } else {
                // A null source rectangle draws the whole bitmap, scaled to fill the region.
                canvas.drawBitmap(bitmap.bitmap, null, bitmap.region, paint);
                if (bitmap.onDrawn != null) {
                    bitmap.onDrawn.run();
                    // Clearing the callback makes it fire only after the first draw, not on later
                    // redraws.
                    bitmap.onDrawn = null;
                }
            }
        }
    }
}
