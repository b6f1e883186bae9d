package wa;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Tells the older editor whether the permissions the help asked for were granted or denied.
 */
public class PermissionsHelperViewModel extends ViewModel {
    public final MutableLiveData<Boolean> permissionsGranted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> permissionsDenied = new MutableLiveData<>();
}
