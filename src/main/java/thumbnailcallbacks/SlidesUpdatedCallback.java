/*
 * Adapts a Runnable to a Kotlin Function0 returning Unit, so Kotlin callers can pass it as a
 * completion lambda.
 */
package thumbnailcallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Completion of a thumbnail update (index 12): runs the slide change's completion.
 */
public final class SlidesUpdatedCallback implements Function0<Unit> {
    private final Runnable onFinished;
    private final int index;

    public SlidesUpdatedCallback(Runnable onFinished, int index) {
        this.onFinished = onFinished;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        // Any other index skips the runnable but still returns Unit.
        switch (index) {
            case 12:
                onFinished.run();
                break;
        }
        return Unit.INSTANCE;
    }
}
