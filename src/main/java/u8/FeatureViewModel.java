package u8;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.workspaces.ProjectEditingFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * The features of the older editor that are hidden or locked; the editor works its toolbars out again on each
 * change.
 */
public class FeatureViewModel extends ViewModel implements FeatureLock {
    public final MutableLiveData<List<ProjectEditingFeature>> hiddenFeatures = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<List<ProjectEditingFeature>> lockedFeatures = new MutableLiveData<>(new ArrayList<>());

    @Override
    public void lockFeature(ProjectEditingFeature feature) {
        List<ProjectEditingFeature> locked = new ArrayList<>(lockedFeatures.getValue());
        if (!locked.contains(feature)) {
            locked.add(feature);
            lockedFeatures.postValue(locked);
        }
    }
}
