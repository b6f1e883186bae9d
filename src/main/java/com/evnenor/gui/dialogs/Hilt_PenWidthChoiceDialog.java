/*
 * Lets a custom dialog take part in Hilt injection. On attach it wraps the host context and
 * injects the subclass through PenWidthChoiceDialog_GeneratedInjector, using a component from a
 * FragmentComponentManager created once under a lock. The same wrapper is then returned from
 * getContext and used for inflated views, and the component backs the default view-model factory,
 * so each path resolves against this dialog's component.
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

public abstract class Hilt_PenWidthChoiceDialog extends BaseCustomDialog implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach or getContext call with a host present; after that it is never
   * replaced.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public boolean needsContextFix = false;

  public final Object componentManagerLock = new Object();

  /**
   * The flag is captured alongside the wrapper, so it reflects the host context seen at first
   * build.
   */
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
    // Example: after detach, super.getContext() is null; with the flag false null is returned,
    // with it true the wrapper from attach is returned.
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

  /**
   * Lazy double-checked creation; the field is volatile so other threads see a fully built
   * manager.
   */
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
    // The parent attach comes first so the host context exists; the wrapper is then built before
    // inject asks for the component.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  public void inject() {
    // Injection happens once per instance even though both onAttach overloads call this method.
    if (!injected) {
      injected = true;
      ((PenWidthChoiceDialog_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with IllegalStateException when re-attached to a different activity than the one the
    // existing wrapper was built for.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the fragment-scoped wrapper as their context rather than the plain
    // host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
