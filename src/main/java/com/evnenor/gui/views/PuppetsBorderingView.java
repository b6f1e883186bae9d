/*
 * Draws a dashed, round-capped border for each path stored in the paths list, using one shared
 * paint whose colour can be changed. The paint and the fill-parent layout params are set up by
 * initPaint, which every constructor calls after the list is created. onDraw reads the list each
 * time the view redraws.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.evnenor.core.types.MCPath;

import java.util.ArrayList;

/**
 * Draws dashed borders along the paths of puppets.
 */
public class PuppetsBorderingView extends View
{
    /**
     * The second element of each pair must be an MCPath, because onDraw casts it without a check;
     * the first element is never read here.
     */
    public final ArrayList<Pair> paths;
    public Paint          borderPaint;

    public PuppetsBorderingView(final Context context)
    {
        super(context);
        this.paths = new ArrayList();
        initPaint();
    }

    public PuppetsBorderingView(final Context context, @Nullable final AttributeSet attrs)
    {
        super(context, attrs);
        this.paths = new ArrayList();
        initPaint();
    }

    public PuppetsBorderingView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.paths = new ArrayList();
        initPaint();
    }

    public final void initPaint()
    {
        setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setDither(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeJoin(Paint.Join.ROUND);
        this.borderPaint.setStrokeCap(Paint.Cap.ROUND);
        this.borderPaint.setStrokeWidth(4f);
        // The intervals alternate 10 px on and 10 px off from phase 0; with a 4 px round cap, each
        // dash grows by about 2 px at each end.
        this.borderPaint.setPathEffect(new DashPathEffect(new float[]{10,10,10,10}, 0));
    }

    @Override
    public final void onDraw(final Canvas canvas)
    {
        super.onDraw(canvas);

        // Paths are drawn in list order with the same paint, so all borders share one colour and
        // dash pattern; changes to the list only appear on the next redraw.
        for (final Pair pair : this.paths)
        {
            final MCPath path = (MCPath) pair.second;
            canvas.drawPath(path.getPath(), this.borderPaint);
        }
    }

    public void setBorderColor(@ColorInt final int borderColor)
    {
        this.borderPaint.setColor(borderColor);
    }
}
