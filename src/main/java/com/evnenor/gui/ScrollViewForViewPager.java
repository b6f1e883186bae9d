/*
 * Lets a vertical ScrollView sit around a horizontally swiping child. It adds up absolute movement
 * since the last down event and stops intercepting once the horizontal total exceeds the vertical
 * total; otherwise it defers to ScrollView.
 */
package com.evnenor.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewForViewPager extends ScrollView {

    public float totalDeltaX;
    public float totalDeltaY;
    public float lastX;
    public float lastY;

    public ScrollViewForViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals are reset on each new gesture so that earlier drags do not bias the
                // comparison.
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();

                // Absolute steps are summed, so back-and-forth motion still counts. Moves of (+10,
                // +3) then (-10, +3) give X 20 and Y 6, and the event is not intercepted.
                totalDeltaX += Math.abs(curX - lastX);
                totalDeltaY += Math.abs(curY - lastY);

                lastX = curX;
                lastY = curY;

                // Mostly horizontal drags are left to the ViewPager
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
                break;

            default:
        }
        return super.onInterceptTouchEvent(ev);
    }
}
