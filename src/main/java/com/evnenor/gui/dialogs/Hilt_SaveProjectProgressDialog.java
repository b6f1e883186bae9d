/*
 * Wires a rounded dialog into Hilt. The onAttach overrides create a context wrapper from the host
 * once, then inject the subclass through
 * SaveProjectProgressDialog_GeneratedInjector.injectMembers. They use a component from a
 * FragmentComponentManager that is made lazily under a lock. getContext, inflated views and the
 * default view-model factory all go through that wrapper or component instead of the plain host.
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

public abstract class Hilt_SaveProjectProgressDialog extends RoundedBaseDialog implements GeneratedComponentManagerHolder {
  /**
   * Set on first attach or getContext with a host present, and kept afterwards.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * True when FragmentGetContextFix reports the fix disabled. getContext then keeps returning the
   * wrapper without a host.
   */
  public boolean needsContextFix = false;

  public final Object componentManagerLock = new Object();

  private void initComponentContext() {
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
    // Example: a call before attach sees a null parent context and a false flag, so it returns
    // null and builds nothing.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped so that view models can be supplied from the component.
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
    // Double-checked lazy init on a volatile field; createComponentManager runs once.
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
    initComponentContext();
    inject();
  }

  public void inject() {
    // The flag is set before the injector call, so the nested onAttach(Activity) and the outer
    // onAttach(Context) inject only once between them.
    if (!injected) {
      injected = true;
      ((SaveProjectProgressDialog_GeneratedInjector) generatedComponent()).injectMembers(UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Re-attaching to the same activity passes; a different activity causes IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views this fragment's wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
