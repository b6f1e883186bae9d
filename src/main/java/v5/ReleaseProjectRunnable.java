package v5;

import com.evnenor.core.activities.MainActivity;

/**
 * Runs on a background thread when the editor closes: releases the project (MainActivity.finishEditing then finds
 * none left to release), then hands the close task to the UI thread.
 */
public final class ReleaseProjectRunnable implements Runnable {
    private final MainActivity activity;
    private final CloseProjectTask completeTask;

    public ReleaseProjectRunnable(MainActivity activity, CloseProjectTask completeTask) {
        this.activity = activity;
        this.completeTask = completeTask;
    }

    @Override
    public void run() {
        if (activity.project != null) {
            activity.project.closeProject();
            activity.project = null;
        }
        activity.runOnUiThread(completeTask);
    }
}
