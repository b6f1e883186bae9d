/*
 * Draws an indeterminate progress spinner. A ValueAnimator runs from 0 to 1 in each cycle, and
 * applyCycle turns that fraction into the ring's start and end trims and the drawable's rotation,
 * then invalidates. draw rotates the canvas by that rotation around the bounds' center and lets
 * the nested Ring stroke the arc. Ring holds the shared state (paint, colours, alpha, trims),
 * which the animator, setAlpha and setColorFilter write; nothing shows until colors has at least
 * one entry.
 */
package drawables;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring drawn as an arc between two trims (fractions of the full circle), turned by rotation
 * degrees. Started, it spins: the arc grows, then its tail catches up, while the whole ring turns.
 */
public class ProgressRingDrawable extends Drawable implements Animatable
{
    /**
     * Milliseconds per cycle; the animator repeats it forever with a linear interpolator, so the
     * rotation grows at a constant rate.
     */
    private static final long CYCLE_DURATION = 1332;
    private static final float STROKE_WIDTH_DP = 3f;
    /**
     * Trims are fractions of 360 degrees: while running, the arc is never shorter than 0.05 (18
     * degrees) and never longer than 0.05 + 0.75 = 0.80 (288 degrees).
     */
    private static final float MIN_ARC = 0.05f;
    private static final float MAX_ARC = 0.75f;

    public final Ring ring;
    public float rotation;
    public final View parent;
    private final ValueAnimator animator;

    public ProgressRingDrawable(Context context, View parent)
    {
        this.parent = parent;
        ring = new Ring(this, context.getResources().getDisplayMetrics().density * STROKE_WIDTH_DP);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> applyCycle((float) animation.getAnimatedValue()));
    }

    /**
     * One cycle: the head runs ahead during the first half, the tail follows during the second;
     * the ring turns 450 degrees so the arc ends where the next cycle starts.
     */
    private void applyCycle(float fraction)
    {
        if (fraction < 0.5f)
        {
            ring.startTrim = 0f;
            // Head phase: at fraction 0.25 the end trim is 0.05 + 0.75 * 0.5 = 0.425, an arc of
            // 153 degrees from the start angle.
            ring.endTrim = MIN_ARC + MAX_ARC * (fraction / 0.5f);
        }
        else
        {
            // Tail phase: the start trim climbs from 0 to 0.75 while the end stays at 0.8, so at
            // fraction 1 the arc is back to 0.05. Its start then sits at 270 + 450 = 720 degrees,
            // which matches the next cycle's start at 0.
            ring.startTrim = MAX_ARC * ((fraction - 0.5f) / 0.5f);
            ring.endTrim = MIN_ARC + MAX_ARC;
        }
        rotation = 450f * fraction;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas)
    {
        Rect bounds = getBounds();
        // save and restore keep the rotation from leaking into whatever draws on the canvas
        // afterwards.
        canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha)
    {
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha()
    {
        return ring.alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start()
    {
        animator.start();
    }

    @Override
    public void stop()
    {
        animator.cancel();
        // With both trims at 0 the sweep is 0, so Ring.draw skips the arc and nothing shows until
        // the drawable is started again.
        rotation = 0f;
        ring.startTrim = 0f;
        ring.endTrim = 0f;
        invalidateSelf();
    }

    @Override
    public boolean isRunning()
    {
        return animator.isRunning();
    }

    /**
     * The arc's colour, opacity and trims.
     */
    public static class Ring
    {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final RectF arcBounds = new RectF();
        public final ProgressRingDrawable owner;
        public int alpha = 255;
        public int[] colors = new int[0];
        public int colorIndex;
        public float startTrim;
        public float endTrim;

        public Ring(ProgressRingDrawable owner, float strokeWidth)
        {
            this.owner = owner;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
        }

        public void setColorIndex(int index)
        {
            colorIndex = index;
            invalidate();
        }

        public void invalidate()
        {
            owner.invalidateSelf();
        }

        public void draw(Canvas canvas, Rect bounds)
        {
            if (colors.length == 0)
            {
                return;
            }
            // Insetting by half the stroke width keeps the thick stroke inside the bounds instead
            // of clipped at their edges.
            float inset = paint.getStrokeWidth() / 2f;
            arcBounds.set(bounds);
            arcBounds.inset(inset, inset);
            // The index wraps, so any non-negative colorIndex picks a colour; the alpha is set
            // after the colour because setColor replaces the paint's alpha.
            paint.setColor(colors[colorIndex % colors.length]);
            paint.setAlpha(alpha);
            float startAngle = startTrim * 360f;
            float sweepAngle = (endTrim - startTrim) * 360f;
            if (sweepAngle != 0f)
            {
                canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
            }
        }
    }
}
