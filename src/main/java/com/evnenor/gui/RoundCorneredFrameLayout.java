/*
 * FrameLayout that draws its children and then the helper's corner masks on top, and forwards the
 * interface setters to the helper. Nothing here assigns helper, so it must be set before the view
 * draws or any setter runs.
 */
package com.evnenor.gui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

public class RoundCorneredFrameLayout extends FrameLayout implements IRoundCorneredContainer 
{
    public RoundCorneredContainersHelper helper;


    @Override
    public void dispatchDraw(Canvas canvas) 
    {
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
    }

    @Override
    public void setBgColor(int color)
    {
        helper.setBgColor(color);
    }

    protected RoundCorneredFrameLayout()
    {
        super(null);
    }
}
