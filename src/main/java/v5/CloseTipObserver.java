package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

import bf.TipItem;

/**
 * A tip to close: it goes after the closing animation time (MainActivity.dismissWithDelay).
 */
public final class CloseTipObserver implements Observer<TipItem> {
    private final MainActivity activity;

    public CloseTipObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(TipItem tip) {
        if (tip != null) {
            activity.dismissWithDelay(tip);
        }
    }
}
