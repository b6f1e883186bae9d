/*
 * The sign-in contract shared by the backend and its facade; it extends OnAccountsUpdateListener
 * so account changes on the device can drive revocation. initialize is expected before any sign-in
 * or sign-out call.
 */
package com.evnenor.cloudservices.googlesignin;

import android.accounts.OnAccountsUpdateListener;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

interface IGoogleSignInBase extends OnAccountsUpdateListener {

    void initialize(FragmentActivity activity);

    void addRevokedAccessListener(IRevokedAccessListener listener);

    void signInWithGoogleId(IGoogleSignInListener listener);

    void signInWithAccountPicker(IGoogleSignInListener listener);

    void signIn(IGoogleSignInListener listener);

    void silentSignIn(IGoogleSignInListener listener);

    /**
     * Defaults do nothing, so only implementations that use an intent-based flow need the launcher
     * and the result.
     */
    default void setActivityLauncher(ActivityResultLauncher<Intent> launcher) {}

    default void handleActivityResult(ActivityResult result) {}

    void verifyToken(String token, ITokenVerifyListener listener);

    void signOut(IGoogleSignOutListener listener);
}
