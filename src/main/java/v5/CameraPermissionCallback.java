package v5;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.utility.permissions.PermissionsUtility;

import java.util.List;

/**
 * The answer to the camera permission request: once granted the photo is taken; when denied, the permissions help
 * is shown.
 */
public final class CameraPermissionCallback implements PermissionsUtility.OnPermissionDecisionListener {
    private final MainActivity activity;
    private final TakePhotoRunnable takePhoto;

    public CameraPermissionCallback(MainActivity activity, TakePhotoRunnable takePhoto) {
        this.activity = activity;
        this.takePhoto = takePhoto;
    }

    @Override
    public void onPermissionsGranted(List grantedPermissions) {
        activity.runOnUiThread(takePhoto);
    }

    @Override
    public void onPermissionsDenied(List deniedPermissions) {
        activity.showStorageHelp();
    }
}
