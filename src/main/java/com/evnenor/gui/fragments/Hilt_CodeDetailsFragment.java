/*
 * Hilt base class for CodeDetailsFragment. It wraps the fragment's context in a Hilt context
 * wrapper, creates its component manager on first use, and injects the fragment's members once on
 * attach. Either onAttach overload ensures the wrapper and then injects, and the injected flag
 * stops a second injection when both run. Layout inflaters and the default ViewModel factory are
 * also routed through Hilt, so inflated views and ViewModels see the fragment's component.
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

abstract class Hilt_CodeDetailsFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Filled from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is first
     * made; getContext reads it.
     */
    public boolean getContextFixEnabled = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CodeDetailsFragment() {
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once and then reused, because the null check skips creation on every later
            // call.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false this returns null. In every other case the
        // wrapper is created if needed and returned.
        if (super.getContext() == null && !this.getContextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field is read without the lock, and only when it is
        // null is it rechecked under componentManagerLock, so concurrent callers create one
        // manager.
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
            // The flag is set before injection, so a second onAttach call skips it.
            this.injected = true;
            ((CodeDetailsFragment_GeneratedInjector) generatedComponent()).injectMembers((CodeDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean z = true;
        // A wrapper made for a different activity fails the check, while a first attach with no
        // wrapper passes.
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
        // The clone uses a Hilt wrapper around the inflater, so views inflated through it resolve
        // against this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
