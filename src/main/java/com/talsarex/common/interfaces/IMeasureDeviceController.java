package com.talsarex.common.interfaces;

import android.view.MotionEvent;

import com.talsarex.common.adjuster.IAdjustableTouchRegion;

import java.util.LinkedHashMap;

/**
 * Routes the touches on one measuring device view.
 */
public interface IMeasureDeviceController {

    boolean handleTouchDown(MotionEvent event);

    boolean handleTouchMove(MotionEvent event);

    boolean handleTouchUp(MotionEvent event);

    IMeasureDeviceView getMeasureView();

    /** Rebuilds the view's touch points from the pointers that are adjusting its regions. */
    void updatePointers(MotionEvent event, LinkedHashMap<Integer, IAdjustableTouchRegion> adjustingRegionsWithPointId);

    void reset();

    /** Hands the event to the down, move or up handler by its action. */
    default void handleTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                handleTouchUp(event);
                break;
            default:
                break;
        }
    }
}
