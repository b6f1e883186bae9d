package com.evnenor.touchpadscrolltool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Two-finger touchpad scrolling as the hand tool and the clipart pages feed it: scroll events make one
 * gesture (start, updates), which ends once no scroll event has come for 50 ms; release drops a pending end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TouchpadScrollDetectorTest {

    private static MotionEvent event(int action) {
        MotionEvent.PointerProperties props = new MotionEvent.PointerProperties();
        props.id = 0;
        props.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = 10;
        coords.y = 20;
        return MotionEvent.obtain(0, 0, action, 1, new MotionEvent.PointerProperties[] {props},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
    }

    @Test
    public void scrollEventsMakeOneGestureEndedByAPause() {
        List<String> calls = new ArrayList<>();
        TouchpadScrollDetector detector = new TouchpadScrollDetector();
        detector.setListener(new ITouchpadScrollListener() {
            @Override public void onScrollStart(MotionEvent event) { calls.add("start"); }
            @Override public void onScrollUpdate(MotionEvent event) { calls.add("update"); }
            @Override public void onScrollEnd(MotionEvent event) { calls.add("end"); }
        });

        // other generic motions are ignored, and scroll events are left to the view too
        assertFalse(detector.onGenericMotion(null, event(MotionEvent.ACTION_HOVER_MOVE)));
        MotionEvent scroll = event(MotionEvent.ACTION_SCROLL);
        assertFalse(detector.onGenericMotion(null, scroll));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        detector.onGenericMotion(null, scroll);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        detector.onGenericMotion(null, scroll);
        // each event pushed the end back: 60 ms after the start the gesture is still going
        assertEquals(List.of("start", "update", "update"), calls);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(List.of("start", "update", "update", "end"), calls);

        // the next scroll starts a new gesture; released before its pause, it never reports an end
        detector.onGenericMotion(null, scroll);
        detector.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("start", "update", "update", "end", "start"), calls);
    }

    @Test
    public void endReportsTheLastScrollAfterTheViewRecycledIt() {
        List<Float> ends = new ArrayList<>();
        TouchpadScrollDetector detector = new TouchpadScrollDetector();
        detector.setListener(new ITouchpadScrollListener() {
            @Override public void onScrollStart(MotionEvent event) { }
            @Override public void onScrollUpdate(MotionEvent event) { }
            @Override public void onScrollEnd(MotionEvent event) { ends.add(event.getX()); }
        });

        // the view hands the event back to the pool after dispatch, and the pool gives it out again
        MotionEvent scroll = event(MotionEvent.ACTION_SCROLL);
        detector.onGenericMotion(null, scroll);
        scroll.recycle();
        MotionEvent next = event(MotionEvent.ACTION_HOVER_MOVE);
        next.setLocation(300, 400);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(List.of(10f), ends);
    }
}
