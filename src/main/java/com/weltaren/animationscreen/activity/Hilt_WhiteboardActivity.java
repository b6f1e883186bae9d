/*
 * Wires Hilt dependency injection into the whiteboard activity. The constructor registers a
 * context-available listener, and that listener calls inject(), which asks the activity component
 * for the generated injector and fills WhiteboardActivity's fields. The component manager is
 * created lazily and at most once, and is shared by generatedComponent(), inject() and the
 * saved-state holder. onCreate prepares that holder, and onDestroy clears it.
 */
package com.weltaren.animationscreen.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that Hilt puts under WhiteboardActivity: it injects the activity's fields from the activity
 * component once the context is available, before onCreate.
 */
public abstract class Hilt_WhiteboardActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Set only in initSavedStateHandleHolder, and only when the application is a
     * GeneratedComponentManager; otherwise it stays null, which is why onDestroy checks it before
     * clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile so that a thread reading it outside the lock in componentManager() sees a fully
     * built manager, not a half-published reference.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes inject() run its body at most once per activity instance, even if the
     * context-available listener fires again.
     */
    private boolean injected = false;

    public Hilt_WhiteboardActivity() {
        super();
        // The listener has to be registered in the constructor: ComponentActivity dispatches these
        // listeners at the start of its onCreate, so registering later would miss that dispatch
        // and leave the fields unset.
        initHiltInternal();
    }

    private void initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // An invalid holder has no creation extras yet; it is given the activity's default
                // ViewModel creation extras before anything reads saved state through it.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate fires the context-available listener, so injection has already happened
        // by the time the holder is set up.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Double-checked locking: the unlocked null test keeps later calls cheap, and the second test
     * inside the lock stops two threads from each creating a manager.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector call, so the body never runs a second time. The
            // casts assume the concrete class is WhiteboardActivity and that the generated
            // component implements WhiteboardActivity_GeneratedInjector.
            injected = true;
            ((WhiteboardActivity_GeneratedInjector) generatedComponent()).injectWhiteboardActivity(UnsafeCasts.<WhiteboardActivity>unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt's activity factory is consulted for
        // ViewModels, with the plain factory passed along to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
