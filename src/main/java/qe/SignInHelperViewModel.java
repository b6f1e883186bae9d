package qe;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Tells the older editor when the user signs in or out.
 */
public class SignInHelperViewModel extends ViewModel {
    public final MutableLiveData<Boolean> signedIn = new MutableLiveData<>();
    public final MutableLiveData<Boolean> signedOut = new MutableLiveData<>();
}
