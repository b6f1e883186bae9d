/*
 * Equips a rounded dialog with Hilt injection. Attaching wraps the host context and injects the
 * subclass through SaveProjectWithNewNameDialog_GeneratedInjector.injectMembers. The component
 * comes from a FragmentComponentManager that is created on the first request. The wrapper is
 * reused for getContext and the layout inflater, and the view-model factory draws on the same
 * component, so this dialog's dependencies resolve in one place.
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

abstract class Hilt_SaveProjectWithNewNameDialog extends RoundedBaseDialog implements GeneratedComponentManagerHolder {
  /**
   * Wrapper built once from the parent context. getContext returns it instead of the parent
   * context.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Copied from FragmentGetContextFix with the wrapper; when true, a detached fragment still
   * returns the wrapper from getContext.
   */
  public boolean needsContextFix = false;

  /**
   * Protects first creation of componentManager so concurrent callers get one manager.
   */
  public final Object componentManagerLock = new Object();

  public Hilt_SaveProjectWithNewNameDialog() {
  }

  private void initComponentContext() {
    // Skips work when the wrapper exists, so only the first host context seen is ever wrapped.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A null parent context gives null unless the flag says to keep handing out the wrapper.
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
    // Fast path without locking once the manager exists; the inner check stops a second creation.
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
    // Parent attach first, so the wrapper wraps a real host context before injection asks for the
    // component.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  public void inject() {
    // Guarded so that both onAttach overloads together inject exactly once.
    if (!injected) {
      injected = true;
      ((SaveProjectWithNewNameDialog_GeneratedInjector) generatedComponent()).injectMembers(UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException when the existing wrapper points at a different activity from
    // the one being attached.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here see the fragment wrapper, so their injection resolves against this
    // dialog's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
