/*
 * Lets touches through again when the cancelled flag is true; null or false leaves the touch state
 * as it is.
 */
package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * Saving was cancelled: touches are allowed again.
 */
public final class SaveCancelledObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public SaveCancelledObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean cancelled) {
        if (Boolean.TRUE.equals(cancelled)) {
            // This is the same call SaveFinishedObserver makes, undoing the block that
            // SaveProgressObserver set while saving ran.
            activity.setTouchesDisabled(false, false);
        }
    }
}
