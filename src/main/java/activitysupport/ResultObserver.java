/*
 * Passes each emitted value on to the activity's dialog display.
 */
package activitysupport;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.CODESupportingActivity;

import requests.RequestResult;

/**
 * A Discover request result: shows its result dialog.
 */
public final class ResultObserver implements Observer<Object> {
    private final CODESupportingActivity activity;

    public ResultObserver(CODESupportingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The cast expects the source to emit only RequestResult; any other type throws
        // ClassCastException, while null passes through the cast.
        activity.showDialog((RequestResult) value);
    }
}
