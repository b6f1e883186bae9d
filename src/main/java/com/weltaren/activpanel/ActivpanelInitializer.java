/*
 * App Startup initializer that calls Init.connect with a ServiceConnection whose callbacks do
 * nothing and returns its boolean result. It declares no dependencies, so it needs no other
 * initializer to run first.
 */
package com.weltaren.activpanel;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ActivpanelInitializer implements Initializer<Boolean> {
    private static final String TAG = "ActivpanelInitializer";

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        return Init.connect(context, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        });
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<>();
    }
}
