/*
 * Gives the web-media search fragment access to its Hilt fragment component. On attach, the host
 * context is wrapped once in a ContextWrapper and the concrete subclass is injected a single time.
 * Context lookups, inflation and the default ViewModel factory then go through that wrapper or
 * component. The manager behind the component is created lazily under componentLock, and only the
 * first call does so.
 */
package com.evnenor.gui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.gui.fragments.InsertObjectFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WebMediaSearchChoiceFragment extends InsertObjectFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Volatile for the double-checked creation in componentManager: a thread reading it without
     * the lock never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext still returns the wrapper after the fragment's base context is null.
     */
    public boolean contextFromFragment = false;
    public final Object componentLock = new Object();
    /**
     * Guards inject; since the flag is never cleared, running both attach callbacks injects only
     * once.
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
            // Created only while no wrapper exists; every later caller gets this same instance.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromFragment = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached, except when the fragment-context flag was set on the first
        // wrapping.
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

    public final FragmentComponentManager componentManager() {
        // The fast path skips locking once a manager is stored; the repeated check inside the lock
        // prevents a second creation.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory, reached only from inside the lock in componentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Setting the flag first makes a nested call during injection a no-op. The injector
            // cast depends on the component implementing this fragment's injector.
            injected = true;
            ((WebMediaSearchChoiceFragment_GeneratedInjector)this.generatedComponent())
                .inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails if an existing wrapper belongs to a different activity, as happens when a retained
        // fragment is reattached. On the first attach the wrapper is null and the check passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component wrapper, so views inflated here see the
        // fragment's component instead of the bare activity context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
