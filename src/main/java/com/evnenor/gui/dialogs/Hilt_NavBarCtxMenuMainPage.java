/*
 * Adds Hilt injection to a dialog page fragment. The two onAttach overrides wrap the host context,
 * then inject the subclass through NavBarCtxMenuMainPage_GeneratedInjector, using a component from
 * a lazily created FragmentComponentManager. getContext, the layout inflater and the view-model
 * factory all hand out that wrapper or component, so later lookups resolve against this fragment
 * rather than the bare host.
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

abstract class Hilt_NavBarCtxMenuMainPage<PageType extends Enum> extends CustomDialogPageFragment<PageType> implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Read from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
   * returning the wrapper after the host context is gone.
   */
  public boolean needsContextFix = false;

  /**
   * Guards the first creation of componentManager. With the volatile field and the second null
   * check, concurrent callers all get one instance.
   */
  public final Object componentManagerLock = new Object();

  public Hilt_NavBarCtxMenuMainPage() {
  }

  /**
   * Does nothing once the wrapper exists, so every later attach or getContext call reuses the
   * first wrapper.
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
    // Example: before attach, super.getContext() is null and the flag is still false, so null is
    // returned and no wrapper is built.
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
    // super.onAttach runs first so that super.getContext() already holds the host context when the
    // wrapper is made.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  public void inject() {
    // The flag stops a second injection when onAttach(Activity), reached from inside
    // super.onAttach(Context), has already injected.
    if (!injected) {
      injected = true;
      ((NavBarCtxMenuMainPage_GeneratedInjector) generatedComponent()).injectNavBarCtxMenuMainPage(UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException when an existing wrapper belongs to another activity, as when
    // one fragment instance is attached to a second activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
