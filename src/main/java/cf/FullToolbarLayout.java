/*
 * Records which editor features are disabled or locked and which buttons are hidden or shown, then
 * pushes that state onto the views of one container when apply is called. The setters only change
 * the sets, so nothing on screen moves until apply runs on each toolbar container, as
 * ToolbarManager.applyState does. Subclasses disable features in their constructors.
 */
package cf;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.evnenor.workspaces.ProjectEditingFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The full toolbar set of the older editor: every feature is shown; features are enabled, disabled or locked one
 * by one (a session, a recording, follow-me), and single buttons can be hidden.
 */
public class FullToolbarLayout extends ToolbarLayout implements FeatureSource {
    public final Resources resources;
    /**
     * Kept free of duplicates by setFeatureEnabled. getDisabledFeatures returns this same list, so
     * callers see later changes.
     */
    public final List<ProjectEditingFeature> disabledFeatures = new ArrayList<>();
    public final Set<ProjectEditingFeature> lockedFeatures = new HashSet<>();
    public final Set<Integer> hiddenButtons = new HashSet<>();
    /**
     * Only buttons un-hidden through setButtonHidden are forced visible by apply. A button never
     * passed there keeps its own visibility.
     */
    private final Set<Integer> shownButtons = new HashSet<>();

    public FullToolbarLayout(Resources resources) {
        this.resources = resources;
    }

    @Override
    public List<ProjectEditingFeature> getDisabledFeatures() {
        return disabledFeatures;
    }

    public void setFeaturesEnabled(Collection<ProjectEditingFeature> features, boolean enabled) {
        for (ProjectEditingFeature feature : features) {
            setFeatureEnabled(feature, enabled);
        }
    }

    /**
     * A feature is added only when absent, so one remove re-enables it. For example, disabling X
     * twice leaves [X], and enabling X once leaves [].
     */
    public void setFeatureEnabled(ProjectEditingFeature feature, boolean enabled) {
        if (enabled) {
            disabledFeatures.remove(feature);
        } else if (!disabledFeatures.contains(feature)) {
            disabledFeatures.add(feature);
        }
    }

    public void setFeatureLocked(ProjectEditingFeature feature, boolean locked) {
        if (locked) {
            lockedFeatures.add(feature);
        } else {
            lockedFeatures.remove(feature);
        }
    }

    /**
     * A button id sits in at most one of the two sets, and the last call wins.
     */
    public void setButtonHidden(int viewId, boolean hidden) {
        if (hidden) {
            hiddenButtons.add(viewId);
            shownButtons.remove(viewId);
        } else {
            hiddenButtons.remove(viewId);
            shownButtons.add(viewId);
        }
    }

    /**
     * A disabled or locked feature's buttons are disabled; a locked one is also marked activated so its lock
     * shows. Hidden buttons are gone.
     */
    @Override
    public void apply(ViewGroup container) {
        if (container == null) {
            return;
        }
        for (ProjectEditingFeature feature : ProjectEditingFeature.allFeatures) {
            boolean locked = lockedFeatures.contains(feature);
            // A lock overrides the enabled state. A locked feature that is not disabled still gets
            // enabled false and activated true.
            boolean enabled = !disabledFeatures.contains(feature) && !locked;
            for (Integer id : feature.getIds()) {
                View view = container.findViewById(id);
                if (view != null) {
                    view.setEnabled(enabled);
                    // Passing false here clears a lock mark left by an earlier apply.
                    view.setActivated(locked);
                }
            }
        }
        // The two sets never share an id, so the order of these loops does not matter.
        for (Integer id : hiddenButtons) {
            View view = container.findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        for (Integer id : shownButtons) {
            View view = container.findViewById(id);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
