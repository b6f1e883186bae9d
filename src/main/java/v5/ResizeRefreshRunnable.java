package v5;

import android.view.View;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.evnenor.R;

/**
 * Posted after the editor resumes: the resize event view is laid out again so its resize listeners run.
 */
public final class ResizeRefreshRunnable implements Runnable {
    private final MainActivity activity;

    public ResizeRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View eventView = activity.findViewById(R.id.resize_event_view);
        if (eventView != null) {
            eventView.setLayoutParams(eventView.getLayoutParams());
        }
    }
}
