package v5;

import com.evnenor.core.activities.MainActivity;

/**
 * Run on the UI thread once the project is released: finishes the editor.
 */
public final class CloseProjectTask implements Runnable {
    private final MainActivity activity;

    public CloseProjectTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishEditing();
    }
}
