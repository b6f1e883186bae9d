/*
 * Shows each non-null hint in the editor's root layout, but only while the tip view model has tips
 * enabled; otherwise the hint is dropped.
 */
package v5;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.evnenor.R;

import bf.TipItem;

/**
 * A hint to show: added over the editor while tips are enabled.
 */
public final class ShowHintObserver implements Observer<TipItem> {
    private final MainActivity activity;

    public ShowHintObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(TipItem hint) {
        if (hint != null && activity.tipViewModel.enabled) {
            // The root layout is cast to ViewGroup because show takes the container the hint is
            // placed in.
            hint.show((ViewGroup) activity.findViewById(R.id.ui_root_layout));
        }
    }
}
