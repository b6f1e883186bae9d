/*
 * Connects the share-options dialog to a Hilt fragment component. When the dialog attaches, it
 * wraps the host context once in a component-aware wrapper and then injects the concrete subclass
 * a single time. getContext, the layout inflater and the default ViewModel factory all go through
 * that wrapper or component. The component manager is created on first request under a lock, so
 * getContext normally returns null until onAttach has run.
 */
package com.evnenor.gui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShareOptionsDialog extends BaseCustomDialog implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in componentManager sees a manager that another thread
     * has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Recorded together with componentContext. When true, getContext keeps returning the wrapper
     * even after the fragment's own context has become null.
     */
    public boolean contextFromFragment = false;
    public final Object componentLock = new Object();
    /**
     * Never reset, so injection happens at most once per instance even if an attach callback runs
     * again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Built only on the first call. Later attaches reuse this wrapper, which is why
            // onAttach(Activity) rejects a different activity.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromFragment = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach or after detach the base context is null. Unless the fix-disabled flag was
        // recorded, null is returned instead of building a wrapper around a null context.
        if (super.getContext() == null && !contextFromFragment) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A reattach to a new activity would keep a wrapper around the old one, so checkState
        // throws in that case. A null wrapper means this is the first attach, and the check
        // passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper so views inflated by this dialog can reach the
        // fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: once the manager exists the lock is skipped. The second check
        // inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call does nothing. The cast
            // requires the component to implement the dialog's injector interface.
            injected = true;
            ((ShareOptionsDialog_GeneratedInjector)this.generatedComponent())
                .injectMembers(UnsafeCasts.unsafeCast(this));
        }
    }
}
