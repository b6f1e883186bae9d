/*
 * Hilt base for BackgroundPatternSizeDialog. On either onAttach overload it makes sure
 * componentContext wraps the host context, then injects the dialog once through the component. The
 * FragmentComponentManager is created lazily under componentLock, and its component is cast to
 * BackgroundPatternSizeDialog_GeneratedInjector, whose inject sets the dialog's fields. getContext
 * returns the wrapper rather than the raw host context, and onGetLayoutInflater clones the
 * inflater around a fragment-bound wrapper. The default view model factory is wrapped by Hilt's
 * fragment factory.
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
public abstract class Hilt_BackgroundPatternSizeDialog extends BaseCustomDialog implements GeneratedComponentManagerHolder {
    /**
     * Wrapper created once by ensureComponentContext and reused by getContext; it is built from
     * the context present at first attach.
     */
    public ContextWrapper componentContext;

    public boolean contextFixApplied = false;

    /**
     * Read outside the lock in componentManager(), so volatile keeps other threads from seeing a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    private void ensureComponentContext() {
        // Built only once, so later attaches reuse the first wrapper, which is why
        // onAttach(Activity) checks that it still matches.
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
        // With no host context and the flag false, null is returned and no wrapper is built.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked: the lock is taken only while no manager exists yet.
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
            // The flag is set first, so a second attach or a nested call skips injection.
            injected = true;
            BackgroundPatternSizeDialog_GeneratedInjector injector = ((BackgroundPatternSizeDialog_GeneratedInjector) this.generatedComponent());
            BackgroundPatternSizeDialog backgroundPatternSizeDialog = UnsafeCasts.unsafeCast(this);
            // Fields injection
            injector.inject(backgroundPatternSizeDialog);
        }
    }
}
