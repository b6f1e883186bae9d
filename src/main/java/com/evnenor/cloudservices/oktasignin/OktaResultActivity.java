/*
 * Takes a sign-in result from its launching intent, sends the "okta_result" flag as a local
 * broadcast under the "okta_result_action" action, and finishes at once without setting any
 * layout.
 */
package com.evnenor.cloudservices.oktasignin;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OktaResultActivity extends AppCompatActivity {
    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean booleanExtra = getIntent().getBooleanExtra("okta_result", false);
        // The key is the same one OktaBroadcastReceiver reads, so the flag passes through
        // unchanged. A missing extra becomes false.
        Intent putExtra = new Intent("okta_result_action").putExtra("okta_result", booleanExtra);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.sendBroadcast(putExtra);
        finish();
    }
}
