package cf;

import com.evnenor.workspaces.ProjectEditingFeature;

import java.util.List;

/**
 * Tells which features of the editor are disabled, for the navigation bar's menus.
 */
public interface FeatureSource {
    List<ProjectEditingFeature> getDisabledFeatures();
}
