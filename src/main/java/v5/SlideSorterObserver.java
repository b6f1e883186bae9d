package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;

/**
 * The slide sorter was shown or hidden: the timeline is collapsed while the sorter is shown.
 */
public final class SlideSorterObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public SlideSorterObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean visible) {
        if (Boolean.TRUE.equals(visible)) {
            activity.collapseTimeline();
        }
    }
}
