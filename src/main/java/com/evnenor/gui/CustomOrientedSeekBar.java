/*
 * A seek bar that can be drawn vertically. When the styled orientation attribute is 1, drawing is
 * rotated, measure specs and sizes are swapped, and touch moves map the vertical position to
 * progress. Touches are handled here, and tracking callbacks go to a listener kept in this class's
 * own field rather than passed to the base class. lastProgress ensures each progress change is
 * reported once.
 */
package com.evnenor.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.evnenor.evnenor.R;

public class CustomOrientedSeekBar extends AppCompatSeekBar
{
    public int orientation;
    public OnSeekBarChangeListener progressListener;
    public int lastProgress = 0;

    public CustomOrientedSeekBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs, defStyle);
    }

    public CustomOrientedSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readStyleAttributes(context, attrs, android.R.attr.seekBarStyle);
    }

    public CustomOrientedSeekBar(Context context)
    {
        super(context);
        readStyleAttributes(context, null, android.R.attr.seekBarStyle);
    }

    public final void readStyleAttributes(Context context, AttributeSet attrs, int defStyle)
    {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.f, defStyle, 0);

        try
        {
            // Any value other than 1, including the default 0, leaves the base horizontal
            // behavior.
            orientation = array.getInteger(R.styleable.f_seekBarOrientation, 0);
        }
        finally
        {
            array.recycle();
        }
    }

    @Override
    public void onDraw(Canvas c)
    {
        if (orientation == 1)
        {
            // After the -90 degree rotation the content would lie above the view, so it is shifted
            // by the view's height to land back inside it.
            c.rotate(-90);
            c.translate(-getHeight(), 0);
        }

        super.onDraw(c);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (orientation == 1)
        {
            // In vertical mode the base bar is measured with swapped specs and the result is
            // swapped back, so the base class lays itself out as a horizontal bar as long as the
            // view is tall.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        if (orientation == 1)
        {
            super.onSizeChanged(h, w, oldh, oldw);
        }
        else
        {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isEnabled())
        {
            return false;
        }

        switch (event.getAction())
        {
            // ACTION_DOWN does not reach the superclass; only the start-tracking callback runs,
            // and progress first changes on a move.
            case MotionEvent.ACTION_DOWN:
                // progressListener may not be set yet, so it is checked for null as in
                // setProgressAndThumb.
                if (progressListener != null)
                    progressListener.onStartTrackingTouch(this);

                break;

            case MotionEvent.ACTION_MOVE:
                super.onTouchEvent(event);

                int progress;

                // Vertical progress is inverted so the top is the maximum: with max 100, height
                // 400 and a touch at y 100, progress is 100 - 25 = 75. Moves can leave the view,
                // so the result is clamped to 0..max.
                if (orientation == 1)
                    progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                else
                    progress = (int) (getMax() * event.getX() / getWidth());

                if (progress < 0)
                    progress = 0;

                if (progress > getMax())
                    progress = getMax();

                setProgressAndThumb(progress);

                // setProgressAndThumb has already set lastProgress to a new value, so this check
                // does not fire a second callback for the same move.
                if (progress != lastProgress)
                {
                    lastProgress = progress;

                    if (progressListener != null)
                        progressListener.onProgressChanged(this, progress, true);
                }

                onSizeChanged(getWidth(), getHeight(), 0, 0);

                break;

            case MotionEvent.ACTION_UP:
                if (progressListener != null)
                    progressListener.onStopTrackingTouch(this);

                break;

            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(event);

                break;
        }

        // While the bar is enabled, every event is consumed, including actions with no case above.
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l)
    {
        progressListener = l;
    }

    /**
     * Callers outside touch handling also get onProgressChanged with fromUser true whenever the
     * value differs from lastProgress.
     */
    public synchronized void setProgressAndThumb(int progress)
    {
        setProgress(progress, true);

        onSizeChanged(getWidth(), getHeight(), 0, 0);

        if (progress != lastProgress)
        {
            lastProgress = progress;

            if (progressListener != null)
                progressListener.onProgressChanged(this, progress, true);
        }
    }
}
