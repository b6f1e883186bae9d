/*
 * LinearLayout that builds a RoundCorneredContainersHelper in every constructor and lets it paint
 * corner masks after the children are drawn; the setters go straight to the helper.
 */
package com.evnenor.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundCorneredLinearLayout extends LinearLayout implements IRoundCorneredContainer
{
    public RoundCorneredContainersHelper helper;
    public RoundCorneredLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public RoundCorneredLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initHelper(context, attrs, defStyle);
    }

    public RoundCorneredLinearLayout(Context context)
    {
        super(context);
        // With no AttributeSet, no XML attributes reach the helper, so its values come only from
        // the theme or the defaults in its constructor.
        initHelper(context, null, 0);
    }

    public final void initHelper(Context context, AttributeSet attrs, int defStyle)
    {
        helper = new RoundCorneredContainersHelper(this, context, attrs, defStyle);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the corner masks erase and cover them.
        super.dispatchDraw(canvas);
        helper.drawCorners(canvas);
    }

    @Override
    public void setArcRadius(int radius)
    {
        helper.setArcRadius(radius);
    }

    @Override
    public void setBgBitmap(Bitmap bitmap)
    {
        helper.setBgBitmap(bitmap);
        // Only this setter forces a redraw; radius and color changes appear at the next draw that
        // happens for another reason.
        invalidate();
    }

    @Override
    public void setBgColor(int color)
    {
        helper.setBgColor(color);
    }
}
