package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;

/**
 * A participant raised or lowered a hand: the session views are brought up to date.
 */
public final class HandRaisedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public HandRaisedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean raised) {
        if (raised != null) {
            activity.refreshSessionUi();
        }
    }
}
