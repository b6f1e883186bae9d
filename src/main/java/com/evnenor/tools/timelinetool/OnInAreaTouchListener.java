package com.evnenor.tools.timelinetool;

import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Organises listener for touches in some area.
 */
public interface OnInAreaTouchListener
{
    /**
     * @param event Touch event.
     * @return Whether touch was detected in that area.
     */
    boolean onInAreaTouch(MotionEvent event);

    /**
     * @return Area in which calling method will detect touches.
     */
    Rect getArea();
}
