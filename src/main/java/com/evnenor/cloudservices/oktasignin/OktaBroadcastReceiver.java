/*
 * Hands a boolean sign-in result from a broadcast's "okta_result" extra to each registered
 * listener. It then empties the list, so each registration gets one result at most.
 */
package com.evnenor.cloudservices.oktasignin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import okta.OktaResultListener;

public class OktaBroadcastReceiver extends BroadcastReceiver {
    public List<OktaResultListener> listeners;

    public OktaBroadcastReceiver() {
        this.listeners = new ArrayList();
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as false.
        boolean booleanExtra = intent.getBooleanExtra("okta_result", false);
        // Looping over a copy lets a listener add or remove listeners during its callback without
        // breaking this loop.
        for (OktaResultListener listener : new ArrayList<OktaResultListener>(this.listeners)) {
            listener.onOktaResult(booleanExtra);
        }
        this.listeners.clear();
    }
}
