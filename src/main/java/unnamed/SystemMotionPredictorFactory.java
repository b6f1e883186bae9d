package unnamed;

import android.content.Context;
import android.view.MotionPredictor;

/**
 * Builds the platform's motion predictor (Android 14) for a context.
 */
public final class SystemMotionPredictorFactory {
    private SystemMotionPredictorFactory() {}

    public static MotionPredictor create(Context context) {
        return new MotionPredictor(context);
    }
}
