package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;

/**
 * The remote configuration was loaded: the toolbars are laid out again, since it can turn features on or off.
 */
public final class RemoteConfigObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public RemoteConfigObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean loaded) {
        if (Boolean.TRUE.equals(loaded)) {
            activity.refreshUi(true);
        }
    }
}
