package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The products the store offers: kept with the purchase state, the trial views follow what was bought.
 */
public final class AppStoreProductObserver implements Observer<List<String>> {
    private final MainActivity activity;
    private final AtomicReference purchaseState;

    public AppStoreProductObserver(MainActivity activity, AtomicReference purchaseState) {
        this.activity = activity;
        this.purchaseState = purchaseState;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(List<String> products) {
        if (products == null) {
            return;
        }
        List<String> bought = (List<String>) purchaseState.get();
        activity.setTrialViewsVisible(bought == null || bought.isEmpty());
    }
}
