/*
 * Connects a dialog to Hilt dependency injection: a component manager is created lazily from this
 * dialog, and the context the dialog hands out is wrapped so that Hilt can resolve the fragment
 * component from it. Attaching runs in a fixed order: the superclass attaches, the wrapper is
 * built once, then `inject()` fills the `ObjectInspectorDialog` fields a single time. The inflater
 * and the default view-model factory are both routed through the same component machinery.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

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

public abstract class Hilt_ObjectInspectorDialog extends BaseCustomDialog
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked locking in componentManager() never exposes a half-built
     * manager to another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before attachment, unless the flag was already set true by an earlier
        // initComponentContext(), in which case the existing wrapper is returned.
        if (super.getContext() == null && !hasContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    /**
     * Double-checked locking: the unlocked null test skips the lock once the manager exists, and
     * the locked re-test stops two threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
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

    public ContextWrapper componentContext;
    public boolean hasContextFix = false;

    /**
     * Runs only while no wrapper exists, so later attaches reuse the first wrapper and the first
     * flag value.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * On a second attach, a wrapper built for a different activity makes checkState fail with the
     * message below, before the wrapper or the injection is touched again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    /**
     * The flag is set before the injector call, so repeated attaches inject at most once; the
     * unchecked cast requires the runtime object to be an ObjectInspectorDialog.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ObjectInspectorDialog_GeneratedInjector) generatedComponent())
                    .injectObjectInspectorDialog(((ObjectInspectorDialog) UnsafeCasts.unsafeCast(this)));
        }
    }

    /**
     * Clones the superclass inflater with a component-aware wrapper, so views inflated through it
     * see the same injection context as the dialog.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
