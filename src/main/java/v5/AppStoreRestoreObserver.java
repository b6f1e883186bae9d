/*
 * Stores each non-null list of restored purchases in the purchase state and shows the trial views
 * only while that list is empty.
 */
package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Purchases restored from the store: kept, and the trial views shown only while nothing was bought.
 */
public final class AppStoreRestoreObserver implements Observer<List<String>> {
    private final MainActivity activity;
    /**
     * Raw reference holding a List<String> or null, so reading it back needs the unchecked cast.
     */
    private final AtomicReference purchaseState;

    public AppStoreRestoreObserver(MainActivity activity, AtomicReference purchaseState) {
        this.activity = activity;
        this.purchaseState = purchaseState;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(List<String> products) {
        // Null is ignored, so the earlier state and views stay as they were.
        if (products == null) {
            return;
        }
        purchaseState.set(products);
        // For example, restoring two products hides the trial views.
        List<String> bought = (List<String>) purchaseState.get();
        activity.setTrialViewsVisible(bought == null || bought.isEmpty());
    }
}
