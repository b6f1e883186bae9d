/*
 * Base for CameraFrameSettingsFragment that connects it to Hilt. On attach it wraps the host
 * context in a component-aware wrapper, then injects dependencies through the component cast to
 * CameraFrameSettingsFragment_GeneratedInjector. The FragmentComponentManager is created lazily
 * under double-checked locking, and the injected flag limits injection to one run per instance.
 * getContext, onGetLayoutInflater and the default view-model factory each route through Hilt
 * wrappers, so views and view models inflated or created here resolve from this fragment's
 * component.
 */
package com.weltaren.animationscreen.cameraframe.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.gui.dialogs.CustomDialogPageFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CameraFrameSettingsFragment<PageType extends Enum>
        extends CustomDialogPageFragment<PageType>
        implements GeneratedComponentManagerHolder {
    /**
     * Being volatile, the unlocked first check in componentManager() sees a fully built manager
     * set by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CameraFrameSettingsFragment() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ContextWrapper contextWrapper;
    /**
     * This holds the FragmentGetContextFix disabled state, read when the wrapper is first built.
     * When it is true, getContext keeps returning the cached wrapper even after super.getContext()
     * becomes null.
     */
    public boolean contextFixed = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the fix active, a detached fragment reports no context instead of the stale
        // wrapper.
        if (!contextFixed && super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models get their dependencies from this fragment's component; other view
        // models fall back to the default factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // On Android, onAttach(Context) can also invoke onAttach(Activity), so both overloads may
        // run for one attach. The injected flag stops the second call from injecting again.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The cached wrapper is never rebuilt, so a second attach is allowed only if the existing
        // wrapper wraps this same activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper lets views inflated for this fragment reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Injects this fragment's dependencies, only once.
     */
    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a reentrant call during injection does nothing.
            injected = true;
            ((CameraFrameSettingsFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }
}
