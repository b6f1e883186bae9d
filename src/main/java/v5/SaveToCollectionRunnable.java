package v5;

import com.evnenor.core.activities.MainActivity;

/**
 * Run once the timeline is prepared: saves the project to the collection, without closing the editor first.
 */
public final class SaveToCollectionRunnable implements Runnable {
    private final MainActivity activity;

    public SaveToCollectionRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.projectSaveViewModel.save(false, null);
    }
}
