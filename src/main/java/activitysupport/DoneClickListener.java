package activitysupport;

import android.view.View;

import com.evnenor.core.activities.GoogleClassroomActivity;

/**
 * Click on the classroom screen's done button: closes the screen.
 */
public final class DoneClickListener implements View.OnClickListener {
    private final GoogleClassroomActivity activity;

    public DoneClickListener(GoogleClassroomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
