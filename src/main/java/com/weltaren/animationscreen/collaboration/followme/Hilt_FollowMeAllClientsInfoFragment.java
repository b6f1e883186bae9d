/*
 * Gives FollowMeAllClientsInfoFragment its own lazily built component and runs its field injection
 * when it attaches. Both onAttach overloads first wrap the host context through
 * initializeComponentContext and then call inject. inject runs once, casts the component to
 * FollowMeAllClientsInfoFragment_GeneratedInjector and lets it fill the subclass's fields.
 * getContext and onGetLayoutInflater hand out context wrappers tied to this fragment instead of
 * the raw host context.
 */
package com.weltaren.animationscreen.collaboration.followme;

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

public abstract class Hilt_FollowMeAllClientsInfoFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wraps the host context together with this fragment. It is built once and kept across later
   * attaches.
   */
  public ContextWrapper componentContext;

  /**
   * Written under lock and read without it. volatile lets the double-checked creation in
   * componentManager publish a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards only the creation of componentManager.
   */
  public final Object lock = new Object();

  /**
   * Set before the injector runs, so a second attach or an explicit inject call does nothing.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates a new component manager that is stored in this Fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Creates and returns the component manager for this Fragment.
   */
  public final FragmentComponentManager componentManager() {
    // The outer check skips locking once the manager exists. The inner check stops two threads
    // from both creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Context context) {
    // Wraps the context, then injects. On later attaches inject does nothing because of the
    // injected flag.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Holds what FragmentGetContextFix reports as disabled for the first host context. It is set
   * only in initializeComponentContext.
   */
  public boolean usesContextFix = false;

  @Override
  public Context getContext() {
    // With no host context, this returns null unless usesContextFix is true. In that case it
    // returns the wrapper from the first attach, even after detach.
    if (super.getContext() == null && !usesContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Runs only once, so the wrapper and flag reflect the context seen at the first attach. The
    // check in onAttach(Activity) relies on this.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // On a repeat attach, the activity found inside the existing wrapper must be the one passed
    // now. Otherwise checkState fails with this message.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper built from the parent inflater, so layouts inflated
    // here get that wrapper as their context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  // Lets Hilt supply view models, falling back to the default factory.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the cast and injection, so a failure here is not retried by later
      // calls.
      injected = true;
      // The component from componentManager must implement this injector interface, or the cast
      // throws ClassCastException.
      FollowMeAllClientsInfoFragment_GeneratedInjector injector = (FollowMeAllClientsInfoFragment_GeneratedInjector) generatedComponent();
      FollowMeAllClientsInfoFragment followMeAllClientsInfoFragment = UnsafeCasts.unsafeCast(this);
      injector.inject(followMeAllClientsInfoFragment);
    }
  }
}
