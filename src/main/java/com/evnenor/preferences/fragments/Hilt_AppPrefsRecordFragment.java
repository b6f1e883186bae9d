/*
 * Base class that hooks AppPrefsRecordFragment into Hilt's per-fragment dependency graph.
 * Attaching wraps the host context, builds a FragmentComponentManager on first use, and injects
 * the fragment's fields a single time. The overridden getContext and onGetLayoutInflater expose
 * the wrapped context, so lookups and inflated views resolve bindings from this fragment's
 * component.
 */
package com.evnenor.preferences.fragments;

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

public abstract class Hilt_AppPrefsRecordFragment extends AppPrefsCategoryFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Volatile for the double-checked locking in componentManager, so other threads see a fully
     * built manager; creation happens under lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * True when FragmentGetContextFix is disabled; then getContext returns the cached wrapper even
     * after super.getContext() turns null.
     */
    public boolean contextFixed = false;
    public final Object lock = new Object();
    public boolean injected = false;

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initContext() {
        if (this.componentContext == null) {
            // Only builds a wrapper when none exists, so the first host context is kept across
            // later calls.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: with no super context and contextFixed false the result is null; in every other
        // case the cached wrapper comes back.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapping the default factory lets Hilt supply ViewModels for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails with IllegalStateException if the cached wrapper belongs to another activity,
        // since the injected objects belong to the first host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through the wrapped context lets views reach this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public void inject() {
        // Marked before injecting, so both onAttach overloads and any re-attach inject only once.
        if (!this.injected) {
            this.injected = true;
            ((AppPrefsRecordFragment_GeneratedInjector) generatedComponent()).inject((AppPrefsRecordFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
