package common;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Receives what a tool's view (com.evnenor.core.utility.ToolView) sees: every touch event, then its single steps
 * (a pointer down, each pointer's move, a pointer up, a cancel) at whole-pixel positions, taps, double taps and
 * generic motion.
 */
public interface ToolTouchListener {
    void onTouch(MotionEvent event);

    void onDown(float x, float y);

    void onMove(float x, float y);

    void onUp(float x, float y);

    void onCancel(float x, float y);

    void onSingleTap(Context context, float x, float y);

    void onDoubleTap(float x, float y);

    void onGenericMotion(MotionEvent event);
}
