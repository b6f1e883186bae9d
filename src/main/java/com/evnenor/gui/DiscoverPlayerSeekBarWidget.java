/*
 * Draws the seek bar track as horizontal line segments broken by round dots, with one bitmap for
 * each layer of the progress LayerDrawable. On every layout pass, onLayout renders a base bitmap
 * in one theme color. applyProgressLayers then installs that bitmap as the background and renders
 * two more bitmaps in other theme colors for progress and secondary progress. Those two are
 * wrapped in left-anchored horizontal ClipDrawables, so only the part up to the current level
 * shows. The dot list is shared state: setDotsPositions swaps it and requests a layout, and
 * onLayout seeds it with getMax() when it is empty.
 */
package com.evnenor.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.evnenor.evnenor.R;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.ScreenUtility;
import com.weltaren.whiteboard.sdk.api.common.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * SeekBar whose track is drawn as line segments separated by dots placed at the given
 * positions (relative to getMax()).
 * Call setDotsPositions only when the number of dots changes, a layout pass redraws the track anyway.
 */
public class DiscoverPlayerSeekBarWidget extends AppCompatSeekBar {

    /**
     * Positions in progress units, where getMax() is the right end; the list is held by reference,
     * not copied.
     */
    private List<Integer> dotsPositions = new ArrayList<>();

    public DiscoverPlayerSeekBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverPlayerSeekBarWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiscoverPlayerSeekBarWidget(Context context) {
        super(context);
    }

    /**
     * Renders the track into a new bitmap the size of the progress drawable's bounds, with each
     * position mapped to x = width * position / getMax(); for example, width 400, max 100 and
     * position 25 give x = 100.
     */
    private Bitmap createSeekBarBitmap(List<Integer> dotsPositions, @ColorInt int colorInt) {

        LayerDrawable layerDrawable = (LayerDrawable) getProgressDrawable();
        Rect bounds = layerDrawable.getBounds();

        // Integer arithmetic: a stroke of 9 px gives strokeWidth / 2 = 4, so paddingDot = 6 and
        // radius = 4.0, and lines are drawn 4 px thick.
        int strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.O);

        int paddingDot = (int) (strokeWidth / 2 * 1.5);

        float radius = strokeWidth / 2;

        Paint paint = new Paint();
        paint.setColor(colorInt);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(radius);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Bounds are still empty before the first layout, so the else branch draws a plain 10 px
        // wide line instead.
        if (bounds.width() > 0) {
            Size screenSize = ScreenUtility.getContentSize(AndroidUtility.getActivity(getContext()));
            // The drawn area is clamped to the activity's content size.
            bounds.right = Math.min(bounds.right, (int) screenSize.getWidth());
            bounds.bottom = Math.min(bounds.bottom, (int) screenSize.getHeight());

            Bitmap bmp = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            float centerY = (bmp.getHeight()) / 2;

            float prevX = 0;
            // The loop stops before the last entry, so the last position never gets a dot; the
            // closing line after the loop runs to the right edge instead.
            for (int i = 0; i < dotsPositions.size() - 1; i++) {
                Integer dotIndex = dotsPositions.get(i);
                float xProportion = ((float) dotIndex) / getMax();
                float x = bmp.getWidth() * xProportion;

                // A dot is drawn only below the maximum; a position at or past the end just
                // extends the line to x.
                if (dotIndex < getMax()) {
                    canvas.drawCircle(x, centerY, radius, paint);

                    // The line stops radius + paddingDot short of the dot centre and the next one
                    // resumes the same distance after it; with x = 100, radius 4 and padding 6,
                    // the line ends at 90 and the next starts at 110.
                    float xEnd = x - (radius + paddingDot);

                    // Dots closer together than the gap would give a reversed segment, so that
                    // segment is skipped.
                    if ((xEnd - prevX) > 0) {
                        canvas.drawLine(prevX, centerY, xEnd, centerY, paint);
                    }

                    prevX = x + radius + paddingDot;
                } else {
                    if ((x - prevX) > 0) {
                        canvas.drawLine(prevX, centerY, x, centerY, paint);
                    }

                    prevX = x + radius + paddingDot;
                }
            }

            canvas.drawLine(prevX, centerY, bmp.getWidth(), centerY, paint);

            return bmp;
        } else {
            // Math.max keeps the height at least 1, because Bitmap.createBitmap throws for a zero
            // height.
            Bitmap bmp = Bitmap.createBitmap(10, Math.max(1, bounds.height()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            float centerY = (bmp.getHeight()) / 2;
            canvas.drawLine(0, centerY, bmp.getWidth(), centerY, paint);

            return bmp;
        }
    }

    /**
     * Installs the given bitmap as the background and builds the progress and secondary progress
     * layers from the same dot list. The ClipDrawable wrappers show each layer from the left in
     * proportion to the level that the progress bar sets.
     */
    private void applyProgressLayers(LayerDrawable layerDrawable, Bitmap bmp) {
        // add background image.
        layerDrawable.setDrawableByLayerId(android.R.id.background, new BitmapDrawable(getResources(), bmp));

        // add progress image
        Bitmap bitmapProgress = createSeekBarBitmap(dotsPositions, AppThemeUtility.resolveThemeAttr(getContext(), android.R.attr.colorPrimary));
        layerDrawable.setDrawableByLayerId(android.R.id.progress, new ClipDrawable(new BitmapDrawable(getResources(), bitmapProgress), Gravity.LEFT, ClipDrawable.HORIZONTAL));

        Bitmap bitmapSecondaryProgress = createSeekBarBitmap(dotsPositions, AppThemeUtility.resolveThemeAttr(getContext(), R.attr.a));
        layerDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, new ClipDrawable(new BitmapDrawable(getResources(), bitmapSecondaryProgress), Gravity.LEFT, ClipDrawable.HORIZONTAL));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The seeded entry becomes the only and therefore last entry, which the drawing loop
        // skips, leaving one full-width line.
        if (dotsPositions.isEmpty()) {
            // without dots the track is a single line
            dotsPositions.add(getMax());
        }
        LayerDrawable layerDrawable = (LayerDrawable) getProgressDrawable();
        Bitmap bmp = createSeekBarBitmap(dotsPositions, AppThemeUtility.resolveThemeAttr(getContext(), com.google.android.material.R.attr.m));
        applyProgressLayers(layerDrawable, bmp);
        // Setting the drawable again makes the seek bar take up the replaced layers.
        setProgressDrawable(layerDrawable);
    }

    public void setDotsPositions(List<Integer> dotsPositions) {
        if (dotsPositions != null) {
            // A null list or one with the same count is ignored, so new positions of an unchanged
            // count are not shown.
            if (this.dotsPositions.size() != dotsPositions.size()) {
                this.dotsPositions = dotsPositions;
                requestLayout();
            }
        }
    }

}
