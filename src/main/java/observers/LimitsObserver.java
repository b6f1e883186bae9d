package observers;

import androidx.lifecycle.Observer;

import com.evnenor.freemiumLimits.limits.Limits;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.AccountType;
import com.evnenor.tools.timelinetool.TimelineController;
import com.evnenor.tools.timelinetool.views.TimelineView;

/**
 * Observer of the freemium limits (index 8): when the limits arrive, the timeline view gets the
 * recording time limit, as the timeline controller applies it when building the view. Free
 * accounts, and users with no cached account, get the limit; others get -1. Limits that are not
 * there leave the limit already in force.
 */
public final class LimitsObserver implements Observer<Limits> {
    private final int index;
    private final TimelineController controller;
    private final TimelineView timelineView;

    public LimitsObserver(int index, TimelineController controller, TimelineView timelineView) {
        this.index = index;
        this.controller = controller;
        this.timelineView = timelineView;
    }

    @Override
    public void onChanged(Limits limits) {
        switch (index) {
            case 8: {
                if (limits == null) {
                    return;
                }
                UserObject cachedUser = DiscoverUserManager.getCachedUser();
                timelineView.setRecordingLimit((cachedUser == null || AccountType.FA.equals(cachedUser.getAccountType())) ? limits.getRecordingDurationMillis().longValue() : -1L);
                break;
            }
        }
    }
}
