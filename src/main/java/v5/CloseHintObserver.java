package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

import bf.TipItem;

/**
 * A hint to close: it goes after the closing animation time, as tips do (MainActivity.dismissWithDelay).
 */
public final class CloseHintObserver implements Observer<TipItem> {
    private final MainActivity activity;

    public CloseHintObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(TipItem hint) {
        if (hint != null) {
            activity.dismissWithDelay(hint);
        }
    }
}
