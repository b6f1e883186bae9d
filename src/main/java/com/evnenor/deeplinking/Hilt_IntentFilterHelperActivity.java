/*
 * Injects the IntentFilterHelperActivity subclass through a lazily built ActivityComponentManager
 * as soon as the activity has a context. The constructor registers a context listener that calls
 * inject(), which casts the component to IntentFilterHelperActivity_GeneratedInjector and hands it
 * the activity. onCreate gives view-model creation extras to the saved-state holder when that
 * holder is invalid, and onDestroy clears the holder. The default view-model factory is wrapped so
 * that view models resolve through the same component.
 */
package com.evnenor.deeplinking;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IntentFilterHelperActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked first null check in componentManager sees a manager fully
     * published by another thread.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object lock = new Object();
    /**
     * Guards inject against a second context callback or an explicit call; it is set before
     * injecting, so an injection that throws is not retried.
     */
    public boolean injected = false;

    public Hilt_IntentFilterHelperActivity() {
        registerContextListener();
    }

    private void initializeComponent() {
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        // Extras are written only while the holder reports itself invalid, so a valid holder keeps
        // the state it already has.
        if (holder.isInvalid()) {
            holder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_IntentFilterHelperActivity.this.inject();
            }
        });
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two threads that both saw null from each creating a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((IntentFilterHelperActivity_GeneratedInjector) generatedComponent()).injectActivity((IntentFilterHelperActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initializeComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; calling componentManager() here would create a manager if
        // none had been built yet.
        componentManager().getSavedStateHandleHolder().clear();
    }
}
