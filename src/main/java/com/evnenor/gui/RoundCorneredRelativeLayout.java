/*
 * RelativeLayout version of the same pattern: each constructor creates the helper from its
 * attributes, and dispatchDraw draws the children, then the corner masks.
 */
package com.evnenor.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundCorneredRelativeLayout extends RelativeLayout implements IRoundCorneredContainer
{
    public RoundCorneredContainersHelper helper;
    public RoundCorneredRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public RoundCorneredRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initHelper(context, attrs, defStyle);
    }

    public RoundCorneredRelativeLayout(Context context)
    {
        super(context);
        initHelper(context, null, 0);
    }

    private void initHelper(Context context, AttributeSet attrs, int defStyle)
    {
        helper = new RoundCorneredContainersHelper(this, context, attrs, defStyle);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawing corners after super lets the masks erase and repaint over child content.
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
        // Unlike RoundCorneredLinearLayout, no invalidate follows, so the new bitmap appears only
        // at the next redraw.
        helper.setBgBitmap(bitmap);
    }

    @Override
    public void setBgColor(int color)
    {
        helper.setBgColor(color);
    }

}
