/*
 * Turns raw touches on a path segment into one confirmed-tap callback by feeding every event to a
 * GestureDetector. onDown returns true, so onTouch consumes ACTION_DOWN and the rest of the
 * gesture keeps arriving. The tap is reported only through onSingleTapConfirmed, which fires once
 * a second tap can no longer follow.
 */
package com.evnenor.gui.views.PathView;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class PathSegmentTouchListener implements View.OnTouchListener {

    public interface OnClickListener {
        void onSegmentTapped();
    }

    public GestureDetector gestureDetector;

    public PathSegmentTouchListener(Context context, OnClickListener onClickListener) {
        gestureDetector = new GestureDetector(context, new SingleTapConfirm(onClickListener));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public static class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        public final OnClickListener onClickListener;

        public SingleTapConfirm(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Without a listener, the tap is reported as unhandled.
            if (onClickListener != null) {
                onClickListener.onSegmentTapped();
                return true;
            } else {
                return false;
            }
        }
    }
}
