package pa;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.util.List;

import c6.Callback;

/**
 * The store of the older editor com.evnenor.core.activities.MainActivity: the paid features the user owns, and
 * the preview of an imported document (a paid feature).
 */
public interface AppStore {
    /**
     * A preview of the document at this path can be shown.
     */
    boolean isPreviewAvailable(String path);

    /**
     * The page of the document chosen in the preview.
     */
    LiveData<File> getPreviewResult();

    LiveData<Boolean> getPreviewClosed();

    /**
     * The products the user bought; empty when nothing was bought.
     */
    LiveData<List<String>> getPurchases();

    LiveData<String> getErrors();

    /**
     * Playback or recording to stop before the store opens; the callback runs once it stopped.
     */
    LiveData<Callback> getStopRequests();

    LiveData<List<String>> getRestores();

    LiveData<List<String>> getProducts();
}
