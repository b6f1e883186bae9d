package androidx.input.motionprediction.system;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionPredictor;

import androidx.input.motionprediction.MotionEventPredictor;
import androidx.input.motionprediction.common.PredictionEstimator;
import androidx.input.motionprediction.kalman.MultiPointerPredictor;

import java.util.concurrent.TimeUnit;

import unnamed.SystemMotionPredictorFactory;

/**
 * A {@link MotionEventPredictor} implementation which uses the system {@link MotionPredictor}
 * and falls back to {@link MultiPointerPredictor} when system prediction is not available
 * for the device and source of the recorded events.
 */
public class SystemMotionEventPredictor implements MotionEventPredictor {

    public final MotionPredictor b;
    public final PredictionEstimator c;
    public final int g;

    public MultiPointerPredictor a = null;
    public boolean d = true;

    // Source and device id for which prediction availability was last checked.
    public int e = -1, f = -2;

    /**
     * Creates a new {@link SystemMotionEventPredictor}.
     *
     *
     * @param ctx A context.
     * @param pointerCount The pointer count.
     */
    public SystemMotionEventPredictor(Context ctx, int pointerCount) {
        this.c = new PredictionEstimator(ctx);
        this.b = SystemMotionPredictorFactory.create(ctx);
        this.g = pointerCount;
    }

    /**
     * Creates a new {@link SystemMotionEventPredictor}.
     *
     *
     * @param ctx A context.
     * @param pointerCount The pointer count.
     *
     * @return A {@link MotionEventPredictor}.
     */
    public static SystemMotionEventPredictor e(Context ctx,
            int pointerCount
    ) {
        return new SystemMotionEventPredictor(ctx, pointerCount);
    }

    @Override
    public void record(MotionEvent event) {
        // The estimator sees every event, whichever predictor ends up recording it.
        c.record(event);

        int source = event.getSource();
        int deviceId = event.getDeviceId();

        // Availability is queried only when the source or device id differs from the last event's,
        // so a steady stream from one device pays for the check once. The initial -1 and -2 make
        // the first event query it unless it carries both of those values.
        if (e != source || f != deviceId) {
            d = b.isPredictionAvailable(deviceId, source);

            f = deviceId;
            e = source;
        }

        if (d) {
            b.record(event);
        } else {
            // When availability changes between devices, events already recorded stay in the other
            // predictor.
            d().onTouchEvent(event);
        }
    }

    @Override
    public MotionEvent predict() {
        int intervalMillis = c.estimate();
        if (d) {
            // The target time is uptime plus the interval, in nanoseconds: for example, uptime
            // 10000 ms plus 16 ms gives 10016000000 ns.
            return b.predict(TimeUnit.MILLISECONDS.toNanos(
                    SystemClock.uptimeMillis() + intervalMillis));
        } else {
            return d().predict(intervalMillis);
        }
    }

    /**
     * Gets the fallback predictor.
     *
     * @return A {@link MultiPointerPredictor}.
     */
    public final MultiPointerPredictor d() {
        // Created on first use, sized by the pointer count, then reused for all later events.
        if (a == null) {
            a = new MultiPointerPredictor(g);
        }

        return a;
    }
}
