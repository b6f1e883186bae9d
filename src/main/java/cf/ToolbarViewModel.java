package cf;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.tools.ToolType;

/**
 * The toolbars of the older editor: the tools picked on them, and each change of their layout.
 */
public class ToolbarViewModel extends ViewModel {
    public final MutableLiveData<ToolType> events = new MutableLiveData<>();
    public final MutableLiveData<Boolean> layoutChanged = new MutableLiveData<>();
}
