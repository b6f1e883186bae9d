/*
 * Draws a ProgressRingDrawable in a centred square, either as a determinate arc sized progress/max
 * or as an indeterminate animation. init reads the colour, progress, max and indeterminate
 * attributes and picks the mode. Determinate mode rotates the ring by -90 degrees and sets its end
 * trim to the progress fraction. Indeterminate mode resets both trims and starts the drawable. The
 * attached and animating flags gate every start and stop, so attach, detach, the visibility
 * callbacks and onDraw can each re-check visibility and call start or stop without doubling
 * either.
 */
package com.evnenor.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import drawables.ProgressRingDrawable;

import com.evnenor.evnenor.R;

public class CircularProgressView extends View {

    /**
     * The view registers itself as this drawable's callback, so verifyDrawable below must accept
     * it for the drawable's invalidations to redraw the view.
     */
    public ProgressRingDrawable progressDrawable;
    /**
     * Every onDraw call reuses this Rect instead of allocating a new one per frame.
     */
    public final Rect drawableBounds = new Rect();
    public int progress = 0;
    public int max = 100;
    public boolean indeterminate = false;
    /**
     * This flag is true only between onAttachedToWindow and onDetachedFromWindow, and
     * startAnimation does nothing while it is false.
     */
    public boolean attached = false;
    /**
     * This flag records a start on the drawable that has not yet been matched by a stop, so
     * neither call is made twice in a row.
     */
    public boolean animating = false;

    public CircularProgressView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, defStyleRes);
        progressDrawable = new ProgressRingDrawable(context, this);
        progressDrawable.ring.alpha = 255;
        progressDrawable.setCallback(this);

        final int color = a.getColor(3, Color.BLACK);
        progressDrawable.ring.colors = new int[]{color};
        progressDrawable.ring.setColorIndex(0);
        progressDrawable.ring.setColorIndex(0);

        // A default of -1 marks an attribute as absent. For example, with max absent the field
        // keeps 100, and a progress of 40 then passes the range check below.
        final int progress = a.getInt(1, -1);
        final int max = a.getInt(0, -1);
        if (max > 0) {
            this.max = max;
        }

        // Zero is rejected as well as values above max. A progress of 0 or an absent progress
        // therefore forces indeterminate mode.
        boolean progressValid = progress > 0 && progress <= this.max;
        if (progressValid) {
            this.progress = progress;
        }

        // Without a valid progress value the view falls back to indeterminate mode
        final boolean fallback = !progressValid;
        boolean indeterminate = a.getBoolean(2, fallback);
        // When progress is valid, the attribute alone decides the mode and defaults to false.
        if (fallback && !indeterminate) {
            indeterminate = fallback;
        }

        // The unconditional setter is needed because the field starts as false.
        // setIndeterminate(false) would skip the work and leave the rotation and arc unset.
        setIndeterminateUnconditional(indeterminate);

        a.recycle();
    }

    /**
     * Calls made before the view is attached, such as the one from init, are no-ops.
     * onAttachedToWindow retries the start.
     */
    public final void startAnimation() {
        if (attached && !animating) {
            progressDrawable.start();
            animating = true;
        }
    }

    public final void stopAnimation() {
        if (animating) {
            progressDrawable.stop();
            animating = false;
        }
    }

    /**
     * Any running indeterminate animation is stopped first, even when the mode stays
     * indeterminate, and the new mode's ring state is then applied from scratch.
     */
    private void setIndeterminateUnconditional(boolean indeterminate) {
        if (this.indeterminate) {
            stopAnimation();
        }

        this.indeterminate = indeterminate;

        if (indeterminate) {
            progressDrawable.rotation = 0f;
            progressDrawable.invalidateSelf();
            // Both trims are reset to 0 so that no arc from determinate mode is left over when the
            // animation starts.
            progressDrawable.ring.startTrim = 0f;
            progressDrawable.ring.invalidate();
            progressDrawable.ring.endTrim = 0f;
            progressDrawable.ring.invalidate();
            startAnimation();
        } else {
            progressDrawable.rotation = -90f;
            progressDrawable.invalidateSelf();
            updateArc();
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        if (indeterminate != this.indeterminate) {
            setIndeterminateUnconditional(indeterminate);
        }
    }

    /**
     * Non-positive values, repeats and calls made in indeterminate mode are ignored. Progress is
     * clamped down to the new max: a progress of 80 followed by setMax(50) gives 50, a full ring.
     */
    public void setMax(int max) {
        if (max > 0 && max != this.max && !indeterminate) {
            if (this.progress > max) {
                this.progress = max;
            }
            this.max = max;
            updateArc();
        }
    }

    public void setProgress(int progress) {
        // Values outside 1..max, repeats and calls made in indeterminate mode are dropped without
        // clamping.
        if (progress > 0 && progress <= max && progress != this.progress && !indeterminate) {
            this.progress = progress;
            updateArc();
        }
    }

    public final boolean isVisible(int visibility) {
        return visibility == VISIBLE;
    }

    public final void updateArc() {
        if (max != 0) {
            // Multiplying by 1f first avoids integer division. A progress of 25 with a max of 100
            // gives an endTrim of 0.25, where integer division would give 0.
            float arcAngle = 1f * progress / max;
            progressDrawable.ring.startTrim = 0f;
            progressDrawable.ring.invalidate();
            progressDrawable.ring.endTrim = arcAngle;
            progressDrawable.ring.invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (indeterminate && isVisible(getVisibility())) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        stopAnimation();
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final Rect drawableBounds = this.drawableBounds;

        // Draw from the center
        final int w = getWidth();
        final int h = getHeight();
        // The smaller side sets the square, and half of the leftover centres it. For example, a
        // 200x100 view gives a square of 100 offset by (50, 0).
        final int square = Math.min(w, h);

        drawableBounds.set(0, 0, square, square);
        drawableBounds.offset((w - square) / 2, (h - square) / 2);

        progressDrawable.setBounds(drawableBounds);
        progressDrawable.draw(canvas);

        // Each draw also brings the indeterminate animation in line with the view's current
        // visibility.
        if (indeterminate) {
            if (isVisible(getVisibility())) {
                startAnimation();
            } else {
                stopAnimation();
            }
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);

        // This callback only stops the animation. A restart comes from onVisibilityChanged or the
        // next onDraw.
        if (!isVisible) {
            stopAnimation();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (isVisible(visibility)) {
            if (indeterminate) {
                startAnimation();
            }
        } else {
            stopAnimation();
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || (who == progressDrawable);
    }
}
