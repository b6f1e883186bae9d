/*
 * Hilt injection base for EngagementAppsChoiceFragment, built on InsertObjectFragment. Attaching
 * wraps the host context once and then injects members through the component of a
 * FragmentComponentManager, which is created on first use under a lock. The wrapped context is
 * what getContext returns and what the layout inflater is cloned with. View models requested
 * through the default factory go through Hilt's fragment factory, falling back to the superclass
 * factory.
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

import com.evnenor.gui.fragments.InsertObjectFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EngagementAppsChoiceFragment extends InsertObjectFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Volatile for the double-checked lazy creation in componentManager().
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * When the FragmentGetContextFix flag reports the fix disabled, this is true and getContext
   * keeps returning the wrapper after the base context is gone.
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
   * Only the first call creates the wrapper, so later attaches keep the original one.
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
    // The first null test avoids locking after creation; the second, under the lock, stops a
    // concurrent caller from building a second manager.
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
   * Called from both onAttach overloads; the injected flag keeps injection to the first call, and
   * the cast requires an EngagementAppsChoiceFragment.
   */
  public void injectDependencies() {
    if (!injected) {
      injected = true;
      ((EngagementAppsChoiceFragment_GeneratedInjector) generatedComponent()).inject(((EngagementAppsChoiceFragment) UnsafeCasts.unsafeCast(this)));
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
    // Throws if the fragment was kept across a reattach to another activity, since the existing
    // wrapper belongs to the first one.
    Preconditions.checkState(contextWrapper == null ||
      FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectDependencies();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a component context so they can reach the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public boolean injected = false;
}
