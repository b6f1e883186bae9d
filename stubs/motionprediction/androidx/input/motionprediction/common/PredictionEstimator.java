/*
 * Stand-in for androidx.input:input-motionprediction, which no registry serves: the members this
 * program and the tree's system/SystemMotionEventPredictor call. Prediction extrapolates each
 * pointer from its recent velocity.
 */
package androidx.input.motionprediction.common;

import android.content.Context;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

/** How far ahead to predict: one frame of the display. */
public class PredictionEstimator {

    private static final int DEFAULT_FRAME_MS = 16;
    private static final int MAX_MS = 32;

    private final Context context;
    private long lastEventTime = -1;
    private long sampleInterval = -1;

    public PredictionEstimator(Context context) {
        this.context = context;
    }

    public void record(MotionEvent event) {
        long t = event.getEventTime();
        if (lastEventTime >= 0 && t > lastEventTime) {
            sampleInterval = t - lastEventTime;
        }
        lastEventTime = t;
    }

    public int estimate() {
        int frame = DEFAULT_FRAME_MS;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm != null ? wm.getDefaultDisplay() : null;
        if (display != null && display.getRefreshRate() > 1f) {
            frame = Math.round(1000f / display.getRefreshRate());
        }
        // a slow input stream is predicted no further than one sample ahead
        if (sampleInterval > 0 && sampleInterval < frame) {
            frame = (int) Math.max(sampleInterval, frame / 2);
        }
        return Math.min(frame, MAX_MS);
    }
}
