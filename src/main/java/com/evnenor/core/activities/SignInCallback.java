/*
 * Confirmation callback that openCode gives a signed-out user opening a folder code. Confirming
 * shows the sign-in dialog and watches SignInViewModel.signedIn, so the stored code is opened
 * again when the value changes. Cancelling does nothing.
 */
package com.evnenor.core.activities;

import callbacks.DialogCallback;

import com.evnenor.loginflow.fragments.SignInAndUpDialog;
import com.evnenor.portal.model.CodeObject;

import signin.SignInViewModel;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.gui.ViewModels.ViewModelFactory;

public class SignInCallback implements DialogCallback {
    public final CodeObject codeObject;
    public final CODESupportingActivity activity;

    public SignInCallback(CODESupportingActivity activity, CodeObject codeObject) {
        this.activity = activity;
        this.codeObject = codeObject;
    }

    @Override
    public void onConfirm() {
        SignInAndUpDialog.show(this.activity.getSupportFragmentManager(), null, true);
        SignInViewModel viewModel = new ViewModelProvider(this.activity, ViewModelFactory.getInstance()).get(SignInViewModel.class);
        viewModel.signedIn.i(this.activity);
        // The observer is owned by the activity and removes itself after its first call.
        viewModel.signedIn.e(this.activity, new SignInObserver(this, viewModel));
    }

    @Override
    public void onCancel() {
    }
}
