package touch;

import android.view.MotionEvent;

/**
 * A view that handles the touches a tool passes on to it; returns whether the event was handled.
 */
public interface ITouchHandler
{
    boolean handleTouch(MotionEvent e);
}
