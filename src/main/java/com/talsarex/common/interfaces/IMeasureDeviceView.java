package com.talsarex.common.interfaces;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;

/**
 * A measuring device view as its regions, detectors and adjusters see it: where it stands, how
 * large it is and how it is turned. Its callers read these both as getters and as properties.
 */
public interface IMeasureDeviceView {

    /** Top-left corner of the view in its parent, before the view's own transform. */
    PointF getLeftTop();

    /** Width and height of the view in pixels. */
    Point getViewSize();

    /** The view's own transform (rotation, scale and translation about its pivot). */
    Matrix getViewMatrix();

    /** A dimension resource in pixels. */
    float getDimension(int resId);

    /** Called once the last pointer that held this view is lifted. */
    void onPointersReleased();
}
