package de;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Follow-me in a collaboration session of the older editor com.evnenor.core.activities.MainActivity: the view
 * states, by component name (ba.ComponentType, such as the zoom), that this device shows to its followers
 * (localStates) and those it takes from the participant it follows (remoteStates). While remote states are
 * followed, the overlay covers the navigation bar.
 */
public final class FollowMeManager {
    private static FollowMeManager instance;

    public v5.FollowMeDelegate delegate;
    public p8.NavigationBarOverlay overlay;
    public final Map<String, Object> localStates = new LinkedHashMap<>();
    public final Map<String, Object> remoteStates = new LinkedHashMap<>();

    private FollowMeManager() {
    }

    public static synchronized FollowMeManager get() {
        if (instance == null) {
            instance = new FollowMeManager();
        }
        return instance;
    }

    public void removeState(Map<String, Object> states, String componentName) {
        states.remove(componentName);
    }

    /**
     * Brings the editor in line with the states now held: the navigation bar is covered while some remote state is
     * followed, and the delegate is told whether this device follows.
     */
    public void publish() {
        boolean following = !remoteStates.isEmpty();
        if (overlay != null) {
            overlay.setVisibility(following ? View.VISIBLE : View.GONE);
        }
        if (delegate != null) {
            delegate.onFollowStateChanged(following);
        }
    }

    public void stopFollowing() {
        remoteStates.clear();
        publish();
    }
}
