package o4;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;

/**
 * The state of video playback in the older editor (true while a video plays) and the errors of its players.
 */
public class VideoPlayerViewModel extends ViewModel {
    public final MutableLiveData<Boolean> playbackState = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> playbackErrors = new MutableLiveData<>();
}
