/*
 * Checks that an activity's window draws a circle for each finger that is down and drops it once
 * that finger lifts, while the content view still gets every event. Touches are built with
 * explicit pointer ids and dispatched to the decor view. After each one the decor is redrawn onto
 * a canvas that records circle centres instead of painting them.
 */
package com.weltaren.animationscreen.touchvisualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The touch marks the Application puts on every activity: each finger that is down gets a circle drawn over the
 * window, a lifted finger's circle goes, and the touches still reach the activity's views.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchVisualizerActivityCallbacksTest {

    /** Records the circles drawn on it. */
    private static class Circles extends Canvas {
        /**
         * Centres in call order, as "x,y" with the coordinates truncated to whole numbers; for
         * example (100.0, 120.0) gives "100,120".
         */
        final List<String> drawn = new ArrayList<>();

        Circles() {
            // The bitmap gives the canvas a real target for every other draw call; only circles
            // are diverted.
            super(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            drawn.add((int) cx + "," + (int) cy);
        }
    }

    private static MotionEvent touch(int action, float[]... points) {
        // Pointer ids start at 0.
        return touch(action, 0, points);
    }

    /**
     * Pointer i gets id firstId + i, so the test can choose the id a finger keeps across a
     * gesture. Every pointer is a finger, and the remaining obtain arguments are neutral: both
     * precisions are 1 and everything else is 0.
     */
    private static MotionEvent touch(int action, int firstId, float[]... points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = firstId + i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, points.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Uses a new recording canvas each time, so the list holds only the circles of this one frame.
     */
    private static List<String> circles(View decor) {
        Circles canvas = new Circles();
        decor.draw(canvas);
        return canvas.drawn;
    }

    @Test
    public void fingersThatAreDownAreMarkedOverTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> reached = new ArrayList<>();
        FrameLayout content = new FrameLayout(activity);
        // The listener returns the result of add, which is true, so it consumes the down and keeps
        // getting the rest of the gesture.
        content.setOnTouchListener((v, event) -> reached.add(event.getActionMasked()));
        activity.setContentView(content);
        View decor = activity.getWindow().getDecorView();
        // The decor is sized to 400x400 so that every touch point used below lies inside it.
        decor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 400, 400);
        assertTrue(circles(decor).isEmpty());

        decor.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, new float[] {100, 120}));
        assertEquals(List.of("100,120"), circles(decor));
        // a second finger, then the first one lifted
        decor.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[] {100, 120}, new float[] {300, 200}));
        assertEquals(List.of("100,120", "300,200"), circles(decor));
        // No index is shifted in, so the pointer going up is index 0, the finger at (100,120).
        decor.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP,
                new float[] {100, 120}, new float[] {300, 200}));
        assertEquals(List.of("300,200"), circles(decor));
        // firstId 1 keeps the remaining finger's id the same as when it went down as the second
        // finger.
        decor.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, new float[] {300, 200}));
        assertTrue(circles(decor).isEmpty());

        // the activity's own view got the whole gesture
        assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN,
                MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP), reached);
    }
}
