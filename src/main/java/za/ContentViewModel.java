package za;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;

/**
 * Content the older editor loads from the server for its project (templates, media of a shared project): when
 * it has loaded, or the error that stopped it.
 */
public class ContentViewModel extends ViewModel {
    public final MutableLiveData<Boolean> contentLoaded = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> contentFailed = new MutableLiveData<>();
}
