/*
 * Stand-in for androidx.input:input-motionprediction, which no registry serves: the members this
 * program and the tree's system/SystemMotionEventPredictor call. Prediction extrapolates each
 * pointer from its recent velocity.
 */
package androidx.input.motionprediction;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.input.motionprediction.kalman.MultiPointerPredictor;
import androidx.input.motionprediction.common.PredictionEstimator;

public interface MotionEventPredictor {

    void record(MotionEvent event);

    MotionEvent predict();

    /**
     * The system predictor of the tree (API 34 and up, loaded by name since it is built apart from
     * this stand-in), else the velocity one.
     */
    static MotionEventPredictor newInstance(View view) {
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                return (MotionEventPredictor) Class.forName("androidx.input.motionprediction.system.SystemMotionEventPredictor")
                        .getMethod("e", android.content.Context.class, int.class)
                        .invoke(null, view.getContext(), 1);
            } catch (ReflectiveOperationException | LinkageError ignored) {
                // fall back to the velocity predictor
            }
        }
        final PredictionEstimator estimator = new PredictionEstimator(view.getContext());
        final MultiPointerPredictor predictor = new MultiPointerPredictor(1);
        return new MotionEventPredictor() {
            @Override
            public void record(MotionEvent event) {
                estimator.record(event);
                predictor.onTouchEvent(event);
            }

            @Override
            public MotionEvent predict() {
                return predictor.predict(estimator.estimate());
            }
        };
    }
}
