/*
 * Handles the first change of SignInViewModel.signedIn after a folder sign-in prompt. It reopens
 * the code saved in its SignInCallback through the activity's openCode, then removes itself from
 * signedIn. Any later changes are ignored, and openCode runs its own login check.
 */
package com.evnenor.core.activities;

import androidx.lifecycle.Observer;

import signin.SignInViewModel;

public class SignInObserver implements Observer<Object> {
    public final SignInViewModel viewModel;
    public final SignInCallback callback;

    public SignInObserver(SignInCallback signInCallback, SignInViewModel viewModel) {
        this.callback = signInCallback;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        SignInCallback callback = this.callback;
        int defaultMode = CODESupportingActivity.DEFAULT_MODE;
        callback.activity.openCode(callback.codeObject);
        viewModel.signedIn.removeObserver(this);
    }
}
