/*
 * Gives CyvenorStartScreenMain its Hilt wiring: a context wrapper bound to this fragment, a lazily
 * built FragmentComponentManager, and one-time member injection through
 * CyvenorStartScreenMain_GeneratedInjector. Attachment drives the sequence: the base onAttach
 * runs, the wrapper is ensured, then injectFragment injects unless the injected flag is already
 * set. getContext, the layout inflater and the default ViewModel factory all hand out Hilt-aware
 * versions, so anything built from them resolves against the fragment's component.
 */
package com.evnenor.gui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for CyvenorStartScreenMain. It follows the same lifecycle as the other Hilt
 * fragment bases.
 */
public abstract class Hilt_CyvenorStartScreenMain extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first ensureContextWrapper call, which never replaces it once set.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so a manager published by one thread is fully visible to another thread reading it
     * without the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean getContextFixEnabled = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is stored alongside the wrapper and only read by getContext.
            this.getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A missing base context yields null unless the flag is set; otherwise the wrapper is
        // ensured and returned.
        if (super.getContext() == null && !this.getContextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels created through it can receive Hilt injections.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * componentManager calls this under componentManagerLock only while no manager exists yet.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    public void injectFragment() {
        if (!this.injected) {
            // Setting the flag first means repeated attach calls inject only once.
            this.injected = true;
            ((CyvenorStartScreenMain_GeneratedInjector) generatedComponent()).injectMembers((CyvenorStartScreenMain) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean z = true;
        // When a wrapper already exists, its activity must be the one now attaching; otherwise
        // checkState throws with the message below.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters returned here carry a Hilt wrapper around the base inflater's context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
