/*
 * Hilt base for ApplyToSlidesDialog that ties the dialog to a fragment component and injects it on
 * attach. Both onAttach overloads first build componentContext, a wrapper around the host context,
 * and then call injectMembers. injectMembers casts the lazily created component to
 * ApplyToSlidesDialog_GeneratedInjector and injects this dialog once. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so code under this dialog reaches the same
 * component, and the default view model factory is routed through Hilt.
 */
package com.weltaren.animationscreen.changebackground.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.gui.dialogs.BaseCustomDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects the dialog when it is attached.
 */
public abstract class Hilt_ApplyToSlidesDialog extends BaseCustomDialog implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;

    /**
     * Stores the result of isFragmentGetContextFixDisabled. When this is true, getContext still
     * returns the wrapper while super.getContext() is null.
     */
    public boolean contextFixApplied = false;

    /**
     * Volatile so that the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so repeated attach calls inject only once.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so that Hilt view models can be created for this dialog.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A second attach must come from the activity the wrapper already points at; otherwise
        // checkState fails with this message.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a fragment-bound wrapper so that inflated views resolve through
        // this dialog's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager  = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager()  {
        return new FragmentComponentManager(this);
    }

    public void injectMembers() {
        if (!injected) {
            injected = true;
            ApplyToSlidesDialog_GeneratedInjector injector = ((ApplyToSlidesDialog_GeneratedInjector) this.generatedComponent());
            ApplyToSlidesDialog applyToSlidesDialog = UnsafeCasts.unsafeCast(this);
            injector.inject(applyToSlidesDialog);
        }
    }
}
