package v5;

import android.view.View;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.ui.LimitReachedDialog;

/**
 * A tap on the trial banner opens the upgrade offer, as the start-free-trial button of the newer navigation bar
 * does.
 */
public final class TrialBannerListener implements View.OnClickListener {
    private final MainActivity activity;

    public TrialBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LimitReachedDialog.show(activity.getSupportFragmentManager(), LimitType.SlidesCount);
    }
}
