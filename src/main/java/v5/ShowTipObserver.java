package v5;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.evnenor.R;

import bf.TipItem;

/**
 * A tip to show: added over the editor while tips are enabled.
 */
public final class ShowTipObserver implements Observer<TipItem> {
    private final MainActivity activity;

    public ShowTipObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(TipItem tip) {
        if (tip != null && activity.tipViewModel.enabled) {
            tip.show((ViewGroup) activity.findViewById(R.id.ui_root_layout));
        }
    }
}
