package u8;

import com.evnenor.workspaces.ProjectEditingFeature;

/**
 * Locks a feature of the editor, such as export to sources during a session.
 */
public interface FeatureLock {
    void lockFeature(ProjectEditingFeature feature);
}
