package com.evnenor.gui;

import android.graphics.Bitmap;

/***
 * Round cornered containers: corner radius and background of the rounded area.
 */
public interface IRoundCorneredContainer
{
    void setArcRadius(int radius);

    void setBgBitmap(Bitmap bitmap);

    void setBgColor(int color);
}
