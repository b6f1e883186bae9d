/*
 * Shows an invisible activity that runs one Google sign-in step and reports the outcome to
 * GoogleAuthManager. The caller passes a request code in the AuthRequest extra; onCreate launches
 * either the recovery intent (4099) or the account picker, and onActivityResult handles both
 * results. A declined recovery falls back to the account picker after asking for GET_ACCOUNTS, so
 * one activity can receive a 4099 result and then a 4098 result before it finishes. A chosen
 * account is stored in AccountSettings, and auth is enabled before success is reported.
 */
package com.evnenor.core.activities;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import accountsettings.AccountSettings;
import googleauth.GoogleAuthManager;
import permissions.PermissionCallback;
import permissions.PermissionUtils;

import java.util.List;

public class GoogleAuthActivity extends Activity {
    public static final String authRequestExtra = "AuthRequest";
    private static final String authStartedKey = "AuthStarted";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //An empty transparent view as content
        final View emptyView = new View(this);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        setContentView(emptyView);

        //The flag assures that multiple requests are not made by mistake
        boolean authStarted = (savedInstanceState != null && savedInstanceState.getBoolean(authStartedKey, false));
        // After recreation the saved flag is true, so the pending sign-in screen is not launched a
        // second time; its result still arrives in onActivityResult.
        if (!authStarted) {
            // The launching intent must carry extras; if the AuthRequest key is absent, getInt
            // returns 0, which selects the account picker.
            final int requestCode = getIntent().getExtras().getInt(authRequestExtra);
            startActivityForResult(getAuthIntent(requestCode), requestCode);
        }
    }

    //4099: recovery request, any other code: account picker
    private static Intent getAuthIntent(int requestCode) {
        return requestCode == 4099 ?
                GoogleAuthManager.getInstance().getRecoveryIntent() :
                GoogleAuthManager.getInstance().getAccountPickerIntent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set without a condition because by the time state is saved, onCreate has already started
        // the request.
        outState.putBoolean(authStartedKey, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //4098: account picker request
        if (requestCode == 4098) {
            // A cancelled picker or missing result data counts as failure.
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                if (accountName != null) {
                    AccountSettings.init();
                    AccountSettings.setAccountName(accountName);
                    AccountSettings.init(); //FIXME: Why is this line here?
                    AccountSettings.setAuthEnabled(true);
                    GoogleAuthManager.getInstance().onAuthSuccess();
                }
            } else {
                GoogleAuthManager.getInstance().onAuthFailure();
            }
            finish();
        } else if (requestCode == 4099) {
            if (resultCode == RESULT_OK) {
                GoogleAuthManager.getInstance().onAuthSuccess();
                finish();
            } else {
                //Launch account picker
                boolean granted = PermissionUtils.requestPermission(Manifest.permission.GET_ACCOUNTS, new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(List<String> permissions) {
                        startActivityForResult(GoogleAuthManager.getInstance().getAccountPickerIntent(), 4098);
                    }

                    @Override
                    public void onPermissionsDenied() {
                        GoogleAuthManager.getInstance().onAuthFailure();
                        finish();
                    }
                });
                // When the permission is already granted, the picker starts here; otherwise
                // onPermissionsGranted starts it, or onPermissionsDenied reports failure and
                // closes.
                if (granted) {
                    startActivityForResult(GoogleAuthManager.getInstance().getAccountPickerIntent(), 4098);
                }
            }
        }
    }
}
