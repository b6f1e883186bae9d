/*
 * Injects the home screen activity's dependencies through Dagger Hilt. The constructor registers a
 * listener that injects once when the context becomes available, ahead of onCreate. A lazily built
 * component manager serves injection, the saved-state holder and the generated component. onCreate
 * gives an invalid holder the default view model creation extras, and onDestroy clears the holder.
 */
package com.evnenor.gui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_HomeScreenActivity extends CODESupportingActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked locking in componentManager hands other threads a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set before injecting so repeated calls inject only once.
     */
    public boolean injected = false;

    public Hilt_HomeScreenActivity() {
        super();
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs the CODESupportingActivity setup before the holder receives its
        // extras.
        super.onCreate(savedInstanceState);
        injectComponent();
    }

    private void injectComponent() {
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        if (holder.isInvalid()) {
            holder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory, so this activity's view models
        // are created through it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((HomeScreenActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        componentManager().getSavedStateHandleHolder().clear();
    }

}
