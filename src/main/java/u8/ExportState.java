package u8;

import androidx.lifecycle.LiveData;

/**
 * The export state of the project in the older editor: whether an export runs, worked out again on request.
 */
public interface ExportState {
    LiveData<Boolean> getExportStatus();

    void refreshState();
}
