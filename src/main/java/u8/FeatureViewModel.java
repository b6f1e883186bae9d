package u8;

import android.os.Handler;
import android.os.Looper;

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
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void lockFeature(ProjectEditingFeature feature) {
        mainHandler.post(() -> {
            List<ProjectEditingFeature> locked = new ArrayList<>(lockedFeatures.getValue());
            if (!locked.contains(feature)) {
                locked.add(feature);
                lockedFeatures.setValue(locked);
            }
        });
    }
}
