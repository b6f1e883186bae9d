/*
 * Adds Hilt member injection beneath DriveInviteDialog. On attach, the host context is wrapped
 * once in a fragment component context, and members are injected once through a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out the wrapped context, so
 * lookups and inflated views reach the component. The cast in injectDependencies requires the
 * instance to be a DriveInviteDialog.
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

abstract class Hilt_DriveInviteDialog extends PresentationUploadDialog implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach, then kept: later calls to ensureComponentContext reuse it.
   */
  public ContextWrapper contextWrapper;

  /**
   * Volatile so the double-checked lazy init in componentManager() publishes a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Holds the FragmentGetContextFix flag; when the flag reports the fix disabled, getContext keeps
   * returning the wrapper even after the base context is gone.
   */
  public boolean contextFixApplied = false;

  /**
   * Guards the lazy creation of componentManager.
   */
  public final Object componentLock = new Object();

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectDependencies();
  }

  public Hilt_DriveInviteDialog() {}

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

  /**
   * The outer null check skips locking once the manager exists. The inner check makes sure racing
   * threads build just one manager.
   */
  @NonNull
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

  @Override
  public Context getContext() {
    // With the fix active, a missing base context yields null, as a detached fragment would.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    } else {
      ensureComponentContext();
      return contextWrapper;
    }
  }

  /**
   * Both onAttach overloads call this; the injected flag keeps injection to a single run.
   */
  public void injectDependencies() {
    if (!injected) {
      injected = true;
      ((DriveInviteDialog_GeneratedInjector) generatedComponent()).injectMembers(((DriveInviteDialog) UnsafeCasts.unsafeCast(this)));
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
      this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * When hosted by an Activity, Fragment.onAttach(Context) calls this overload too. The check
   * fails if the fragment is reattached to an activity other than the one already wrapped.
   */
  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(contextWrapper == null ||
      FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectDependencies();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a component context so views inflated through it can reach the
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public boolean injected = false;
}
