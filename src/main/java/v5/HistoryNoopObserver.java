package v5;

import androidx.lifecycle.Observer;

/**
 * Keeps the sync view model's history-cleared event observed while the editor lives, so its posts are
 * delivered; the event itself needs no action in the editor.
 */
public final class HistoryNoopObserver implements Observer<Boolean> {
    public static final HistoryNoopObserver INSTANCE = new HistoryNoopObserver();

    private HistoryNoopObserver() {
    }

    @Override
    public void onChanged(Boolean value) {
        // observed for its delivery only
    }
}
