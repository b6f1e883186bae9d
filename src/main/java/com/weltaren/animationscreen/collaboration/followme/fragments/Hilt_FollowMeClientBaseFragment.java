/*
 * Base Fragment that builds the dependency component for FollowMeClientBaseFragment and injects it
 * when attached. Either onAttach overload wraps the host context once through initContext, then
 * calls injectOnce, which asks the lazily built FragmentComponentManager for the component and
 * injects through FollowMeClientBaseFragment_GeneratedInjector. getContext and onGetLayoutInflater
 * hand out wrapped contexts instead of raw ones, and default ViewModel factories go through
 * DefaultViewModelFactories. The injected flag and baseContext make repeated attaches no-ops, and
 * the Activity overload rejects reattaching to a different activity.
 */
package com.weltaren.animationscreen.collaboration.followme.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FollowMeClientBaseFragment extends Fragment
    implements GeneratedComponentManagerHolder {
  /**
   * Set from FragmentGetContextFix when the wrapper is first built; when true, getContext keeps
   * returning the wrapper even after the fragment's own context has become null.
   */
  public boolean contextFixed = false;

  /**
   * Built from the first attached context and kept afterwards; null means initContext has not run
   * yet.
   */
  public ContextWrapper baseContext;

  /**
   * volatile so a thread that sees a non-null value in the unlocked check of componentManager()
   * also sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injectOnce, because both onAttach overloads call it and the fields must be assigned
   * only once.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectOnce();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initContext() {
    // Only the first call wraps; later attaches keep the original wrapper, which is why
    // onAttach(Activity) checks that it still belongs to the same activity.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    // Reaching here means the fragment's own context is non-null or contextFixed is true, so a
    // wrapper can be built on demand if getContext runs before onAttach.
    initContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Lazily creates the component manager, guarded by double-checked locking. */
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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectOnce() {
    if (!injected) {
      // Set before injecting, so a reentrant call during inject does not inject twice; if inject
      // throws, the flag stays true and injection is not retried.
      injected = true;
      ((FollowMeClientBaseFragment_GeneratedInjector) generatedComponent())
          .inject((FollowMeClientBaseFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check if this was attached to a different context instance
    ContextWrapper baseContext = this.baseContext;
    // A null baseContext means this is the first attach, so any activity is accepted.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapper built for this fragment means views inflated here
    // receive the wrapped context rather than the activity's own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
