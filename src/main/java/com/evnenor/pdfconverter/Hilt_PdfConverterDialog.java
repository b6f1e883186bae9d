/*
 * Gives the PDF converter dialog a Hilt component context and injects its fields once it is
 * attached. Both onAttach overloads first build the wrapped component context through
 * ensureComponentContext and then call injectOnce. injectOnce gets the component from a lazily
 * built FragmentComponentManager and calls injectDialog on it. getContext and onGetLayoutInflater
 * hand out wrapped contexts, so lookups and inflated views go through that component rather than
 * the bare host.
 */
package com.evnenor.pdfconverter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.gui.dialogs.BaseBlurDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PdfConverterDialog extends BaseBlurDialog implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public boolean contextInjected = false;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureComponentContext();
        injectOnce();
    }

    /**
     * The wrapper is built only once and then reused. contextInjected records the get-context fix
     * flag that getContext later checks.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile field makes the finished manager visible to other
     * threads, and componentLock makes sure only one manager is ever built.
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

    /**
     * The flag is set before injecting, so when both onAttach overloads run during one attach,
     * injection happens once. The unsafe cast requires this object to be a PdfConverterDialog at
     * runtime.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((PdfConverterDialog_GeneratedInjector) generatedComponent()).injectDialog(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attachment, super.getContext() is null, and null is returned unless
        // contextInjected was already set.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested by this dialog get Hilt's fragment factory, layered over the
        // default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // componentContext survives a detach, so a later attach must come from the same activity
        // the wrapper was built for.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper so views inflated for the dialog see the component
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
