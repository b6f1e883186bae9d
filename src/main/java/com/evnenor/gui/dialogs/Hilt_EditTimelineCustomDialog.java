/*
 * Abstract base that gives EditTimelineCustomDialog Hilt injection on top of BaseCustomDialog. On
 * attach, the base context is wrapped once, then members are injected a single time through a
 * fragment component from a lazily built FragmentComponentManager. getContext and the layout
 * inflater expose the wrapped context, and the default ViewModel factory is Hilt's fragment
 * factory over the superclass one.
 */
package com.evnenor.gui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditTimelineCustomDialog extends BaseCustomDialog implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Copied from the FragmentGetContextFix flag on first wrap; when false, getContext returns null
   * once the base context is gone.
   */
  public boolean contextFixApplied = false;

  public final Object componentLock = new Object();

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectDependencies();
  }

  /**
   * Builds the wrapper only on the first call, binding it to the first attached context.
   */
  private void ensureComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @NonNull
  public final FragmentComponentManager componentManager() {
    // Checked outside and again inside the lock, so only one manager is ever assigned even when
    // threads race.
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

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    } else {
      ensureComponentContext();
      return contextWrapper;
    }
  }

  /**
   * Both onAttach paths reach this; the injected flag limits injection to the first call. The
   * instance must be an EditTimelineCustomDialog for the cast.
   */
  public void injectDependencies() {
    if (!injected) {
      injected = true;
      ((EditTimelineCustomDialog_GeneratedInjector) generatedComponent()).inject(((EditTimelineCustomDialog) UnsafeCasts.unsafeCast(this)));
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
      this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Fails when a retained instance is attached to a different activity than the one its wrapper
    // holds.
    Preconditions.checkState(contextWrapper == null ||
      FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectDependencies();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Instance field, initialized false at construction and set by the first injectDependencies
   * call.
   */
  public boolean injected = false;
}
