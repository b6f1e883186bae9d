/*
 * Wraps an IGoogleSignIn for the UI. The sign-in, sign-out and account-picker calls pass straight
 * through to it, while callbacks registered in the constructor feed two LiveEvent streams. The
 * revoked-access callback posts TRUE to signedIn, and the status listener posts the signed-in
 * email, or null on sign-out, to errorMessage.
 */
package com.evnenor.cloudservices.googlesignin.viewmodels;

import androidx.lifecycle.ViewModel;

import com.evnenor.cloudservices.googlesignin.IGoogleSignIn;
import com.evnenor.cloudservices.googlesignin.IGoogleSignOutListener;
import com.evnenor.cloudservices.googlesignin.IGoogleSignStatusListener;
import com.evnenor.gui.activities.LiveEvent;

public class GoogleSignInViewModel extends ViewModel {

    public final IGoogleSignIn googleSignIn;

    public final LiveEvent<Boolean> signedIn = new LiveEvent<>();
    public final LiveEvent<String> errorMessage = new LiveEvent<>();

    /**
     * Both listeners are registered here, once per view model, so each new instance adds another
     * pair to the same IGoogleSignIn.
     */
    public GoogleSignInViewModel(final IGoogleSignIn googleSignIn) {
        this.googleSignIn = googleSignIn;
        googleSignIn.addRevokedAccessListener(this::onSignedIn);
        googleSignIn.addStatusListener(new IGoogleSignStatusListener() {
            @Override
            public void onSignedIn(final String userEmail) {
                errorMessage.postValue(userEmail);
            }

            @Override
            public void onSignedOut() {
                errorMessage.postValue(null);
            }
        }, false);
    }

    public void signIn()
    {
        googleSignIn.signIn(null);
    }

    public LiveEvent<Boolean> getSignedInEvent() {
        return signedIn;
    }

    public LiveEvent<String> getErrorEvent() {
        return errorMessage;
    }

    public void signOut(final IGoogleSignOutListener listener)
    {
        googleSignIn.signOut(listener);
    }

    /**
     * This is also the target of the revoked-access listener registered in the constructor.
     */
    public final void onSignedIn()
    {
        signedIn.postValue(Boolean.TRUE);
    }

    public void disconnect() {
        googleSignIn.signInWithAccountPicker(null);
    }
}
