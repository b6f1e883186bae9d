package cf;

import android.content.res.Resources;

import com.evnenor.workspaces.ProjectEditingFeature;

/**
 * The simple toolbar set of the older editor: the advanced tools and the timeline are off.
 */
public class SimpleToolbarLayout extends FullToolbarLayout {
    public SimpleToolbarLayout(Resources resources) {
        super(resources);
        setFeatureEnabled(ProjectEditingFeature.AdvancedTools, false);
        setFeatureEnabled(ProjectEditingFeature.Timeline, false);
    }
}
