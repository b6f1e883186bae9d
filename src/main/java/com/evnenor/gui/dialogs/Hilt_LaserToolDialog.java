/*
 * Supplies Hilt member injection for LaserToolDialog over BaseCustomDialog. On attach, a component
 * context wrapper is made once from the base context, and members are injected a single time
 * through the component of a lazily created FragmentComponentManager. getContext returns the
 * wrapper, the layout inflater is cloned with one, and default view model creation goes through
 * Hilt's fragment factory.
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

public abstract class Hilt_LaserToolDialog extends BaseCustomDialog implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach; ensureComponentContext never replaces it afterwards.
   */
  public ContextWrapper contextWrapper;

  /**
   * Volatile for the double-checked lazy init done in componentManager().
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Taken from the FragmentGetContextFix flag; while false, getContext answers null whenever the
   * base context is null.
   */
  public boolean contextFixApplied = false;

  /**
   * Monitor object for creating componentManager.
   */
  public final Object componentLock = new Object();

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectDependencies();
  }

  /**
   * Reuses an existing wrapper, so the first attached context is the one the wrapper holds.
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
    // Only the first caller to get the lock creates the manager; every later call returns the same
    // instance without locking.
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
   * The injected flag makes the second call from the other onAttach overload a no-op; the instance
   * must be a LaserToolDialog for the cast to hold.
   */
  public void injectDependencies() {
    if (!injected) {
      injected = true;
      ((LaserToolDialog_GeneratedInjector) generatedComponent()).inject(((LaserToolDialog) UnsafeCasts.unsafeCast(this)));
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
    // Fragment.onAttach(Context) also calls this overload when hosted by an activity; the check
    // rejects a reattach to a different activity.
    Preconditions.checkState(contextWrapper == null ||
      FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectDependencies();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    // The clone's component context lets views inflated through it reach the component.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public boolean injected = false;
}
