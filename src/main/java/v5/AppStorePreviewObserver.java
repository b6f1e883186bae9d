package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import java.io.File;

/**
 * A page was chosen in a store preview outside a document import: touches are allowed again.
 */
public final class AppStorePreviewObserver implements Observer<File> {
    private final MainActivity activity;

    public AppStorePreviewObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(File page) {
        if (page != null) {
            activity.setTouchesDisabled(false, false);
        }
    }
}
