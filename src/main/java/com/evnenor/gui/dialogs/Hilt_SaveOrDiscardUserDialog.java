/*
 * Brings a rounded dialog into Hilt injection. On attach it wraps the host context and then
 * injects the subclass through SaveOrDiscardUserDialog_GeneratedInjector.injectMembers, using a
 * component from a FragmentComponentManager built on first use. The wrapper is reused by
 * getContext and by the layout inflater, and the view-model factory is backed by the same
 * component.
 */
package com.evnenor.gui.dialogs;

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

public abstract class Hilt_SaveOrDiscardUserDialog extends RoundedBaseDialog implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Captured from FragmentGetContextFix when the wrapper is built. While false, getContext returns
   * null once the parent has no context.
   */
  public boolean needsContextFix = false;

  /**
   * Lock for the one-time creation of componentManager inside componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Idempotent: the wrapper and the flag are set together the first time only.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, creating it first if this is the first call.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Get the ComponentManager which will provide the generated component.
   *
   * <p>The default implementation is {@code FragmentComponentManager}.
   */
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
    // Runs the parent attach before building the wrapper so super.getContext() returns the host
    // rather than null.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  public void inject() {
    // Injects once per instance; any later call from either onAttach overload finds the flag
    // already true.
    if (!injected) {
      injected = true;
      ((SaveOrDiscardUserDialog_GeneratedInjector) generatedComponent()).injectMembers(UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException if the wrapper exists and was built for a different activity
    // than the one now attaching.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper for this fragment, so injected views inflated here use
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
