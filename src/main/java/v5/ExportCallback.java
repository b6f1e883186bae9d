package v5;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.gui.dialogs.ExportProjectDialog;

import c6.Callback;

/**
 * Run once playback or recording has stopped for an export: the export dialog opens.
 */
public final class ExportCallback implements Callback {
    private final MainActivity activity;

    public ExportCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        ExportProjectDialog.createAndShow(activity.getSupportFragmentManager(), null);
    }
}
