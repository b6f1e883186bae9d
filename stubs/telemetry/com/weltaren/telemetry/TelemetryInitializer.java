/*
 * Stand-in for the maker's telemetry library (see Telemetry): the androidx.startup initializer
 * that the analytics code starts. The stand-in needs no setup and depends on no other initializer.
 */
package com.weltaren.telemetry;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public final class TelemetryInitializer implements Initializer<Context> {

    @NonNull
    @Override
    public Context create(@NonNull Context context) {
        return context.getApplicationContext();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
