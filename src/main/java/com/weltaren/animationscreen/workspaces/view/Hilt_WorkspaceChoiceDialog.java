/*
 * Connects WorkspaceChoiceDialog, built on BaseCustomDialog, to Hilt's fragment component.
 * Attaching wraps the host context once, then injects through
 * WorkspaceChoiceDialog_GeneratedInjector, using the component from a lazily built
 * FragmentComponentManager. getContext, onGetLayoutInflater and the default ViewModel factory all
 * go through that wrapper or component. The injected flag keeps a second attach from injecting
 * again, and the state fields are declared at the end of the class.
 */
package com.weltaren.animationscreen.workspaces.view;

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

public abstract class Hilt_WorkspaceChoiceDialog extends BaseCustomDialog implements GeneratedComponentManagerHolder {
    public void onAttach(Context context)  {
        super.onAttach(context);
        // Context setup has to come before inject(), which reaches the component through generatedComponent().
        initContext();
        inject();
    }
    private void initContext()  {
        if(contextWrapper == null) {
            // Only the first call builds the wrapper and reads the flag. Later calls neither
            // rewrap the context nor reread the flag.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    public final Object generatedComponent()  {
        return componentManager().generatedComponent();
    }
    public Context getContext()  {
        // When the host context is gone and contextFixApplied is false, this returns null, as an
        // ordinary fragment would. Otherwise it returns the cached wrapper.
        if(super.getContext() == null && !contextFixApplied)
            return null;
        initContext();
        return contextWrapper;
    }
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()  {
        // Lets Hilt supply this fragment's ViewModels, using the base factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public void onAttach(Activity activity)  {
        super.onAttach(activity);
        // A repeat attach is allowed only to the same activity the wrapper was built from. A null
        // wrapper means this is the first attach.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)  {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context wrapped around the inflater, so they can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManager()  {
        if(componentManager == null)
            synchronized(componentLock) {
                if(componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
    }
    public FragmentComponentManager createComponentManager()  {
        return new FragmentComponentManager(this);
    }
    public void inject()  {
        if(!injected) {
            // The flag flips before the cast and inject call. If injection throws, the dialog
            // stays marked as injected and is never retried.
            injected = true;
            ((WorkspaceChoiceDialog_GeneratedInjector) generatedComponent()).inject((WorkspaceChoiceDialog) UnsafeCasts.unsafeCast(this));
        }
    }
    /**
     * Null until initContext first runs.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixApplied;
    /**
     * Volatile so that the unlocked first check in componentManager() only ever sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Used as a lock only while componentManager is being created.
     */
    public final Object componentLock = new Object();
    public boolean injected;
}
