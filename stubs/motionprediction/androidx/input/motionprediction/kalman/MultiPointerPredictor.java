/*
 * Stand-in for androidx.input:input-motionprediction, which no registry serves: the members this
 * program and the tree's system/SystemMotionEventPredictor call. Prediction extrapolates each
 * pointer from its recent velocity.
 */
package androidx.input.motionprediction.kalman;

import android.view.MotionEvent;

/** Extrapolates up to maxPointers pointers from their smoothed velocity. */
public class MultiPointerPredictor {

    private static final float SMOOTHING = 0.5f;

    private final int maxPointers;
    private final float[] x, y, vx, vy;
    private final int[] ids;
    private final long[] t;
    private int count;
    private long downTime;
    private long lastTime;
    private int source;
    private float pressure = 1f;

    public MultiPointerPredictor(int maxPointers) {
        this.maxPointers = Math.max(1, maxPointers);
        x = new float[this.maxPointers];
        y = new float[this.maxPointers];
        vx = new float[this.maxPointers];
        vy = new float[this.maxPointers];
        ids = new int[this.maxPointers];
        t = new long[this.maxPointers];
    }

    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
            count = 0;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            return;
        }
        downTime = event.getDownTime();
        source = event.getSource();
        pressure = event.getPressure();
        int n = Math.min(event.getPointerCount(), maxPointers);
        for (int h = 0; h < event.getHistorySize(); h++) {
            for (int i = 0; i < n; i++) {
                update(i, event.getPointerId(i), event.getHistoricalX(i, h), event.getHistoricalY(i, h),
                        event.getHistoricalEventTime(h));
            }
        }
        for (int i = 0; i < n; i++) {
            update(i, event.getPointerId(i), event.getX(i), event.getY(i), event.getEventTime());
        }
        count = n;
        lastTime = event.getEventTime();
        if (action == MotionEvent.ACTION_UP) {
            count = 0;
        }
    }

    private void update(int i, int id, float nx, float ny, long nt) {
        if (i >= count || ids[i] != id) {
            ids[i] = id;
            vx[i] = vy[i] = 0f;
        } else if (nt > t[i]) {
            float dt = nt - t[i];
            // Velocity is an exponential average in pixels per millisecond, not the Kalman filter
            // that the androidx library's kalman predictor uses: with a stored vx of 0 and a move
            // of 10 px over 5 ms, vx becomes 0.5 * 2 + 0.5 * 0 = 1 px/ms.
            vx[i] = SMOOTHING * ((nx - x[i]) / dt) + (1 - SMOOTHING) * vx[i];
            vy[i] = SMOOTHING * ((ny - y[i]) / dt) + (1 - SMOOTHING) * vy[i];
        }
        x[i] = nx;
        y[i] = ny;
        t[i] = nt;
        if (i >= count) {
            count = i + 1;
        }
    }

    /** The pointers predictionTargetMs after the last event, or null before any move. */
    public MotionEvent predict(int predictionTargetMs) {
        if (count == 0) {
            return null;
        }
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = ids[i];
            props[i].toolType = MotionEvent.TOOL_TYPE_STYLUS;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x[i] + vx[i] * predictionTargetMs;
            coords[i].y = y[i] + vy[i] * predictionTargetMs;
            coords[i].pressure = pressure;
        }
        return MotionEvent.obtain(downTime, lastTime + predictionTargetMs, MotionEvent.ACTION_MOVE, count, props, coords,
                0, 0, 1f, 1f, 0, 0, source, 0);
    }
}
