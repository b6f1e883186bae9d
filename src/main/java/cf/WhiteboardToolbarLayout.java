package cf;

import android.content.res.Resources;

import com.evnenor.workspaces.ProjectEditingFeature;

/**
 * The whiteboard toolbar set of the older editor: drawing without recording, so the recording and playback
 * features are off.
 */
public class WhiteboardToolbarLayout extends FullToolbarLayout {
    public WhiteboardToolbarLayout(Resources resources) {
        super(resources);
        setFeatureEnabled(ProjectEditingFeature.Record, false);
        setFeatureEnabled(ProjectEditingFeature.RecordMode, false);
        setFeatureEnabled(ProjectEditingFeature.Play, false);
        setFeatureEnabled(ProjectEditingFeature.ForwardRewind, false);
        setFeatureEnabled(ProjectEditingFeature.Timeline, false);
    }
}
