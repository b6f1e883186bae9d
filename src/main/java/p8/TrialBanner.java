package p8;

import android.view.View;

import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility;
import com.evnenor.evnenor.R;

/**
 * The trial banner of the older editor's navigation bar: its start-free-trial button, shown while the licence
 * still needs an upgrade (freemium, expired or unknown, as DiscoverLicenseUtility.needsUpgrade tells). A tap goes
 * to the listener.
 */
public final class TrialBanner {
    public final View navigationBar;
    public View.OnClickListener listener;

    public TrialBanner(View navigationBar) {
        this.navigationBar = navigationBar;
    }

    public void show() {
        View button = navigationBar.findViewById(R.id.start_free_trial_button);
        if (button == null) {
            return;
        }
        button.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
        });
        button.setVisibility(DiscoverLicenseUtility.needsUpgrade() ? View.VISIBLE : View.GONE);
    }
}
