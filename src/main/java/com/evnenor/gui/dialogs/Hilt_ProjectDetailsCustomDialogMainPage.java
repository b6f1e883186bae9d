/*
 * Adds Hilt injection to a dialog page fragment whose page type parameter passes straight to
 * CustomDialogPageFragment. Attaching builds a wrapper around the host context and injects the
 * subclass through ProjectDetailsCustomDialogMainPage_GeneratedInjector. The component comes from
 * a FragmentComponentManager created once, on first call. getContext, onGetLayoutInflater and the
 * view-model factory hand out that wrapper or component.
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

abstract class Hilt_ProjectDetailsCustomDialogMainPage<PageType extends Enum> extends CustomDialogPageFragment<PageType> implements GeneratedComponentManagerHolder {
  /**
   * The context handed out by getContext, built once from the host context and then reused.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Mirrors the FragmentGetContextFix flag. When true, getContext returns the wrapper even while
   * the fragment has no host context.
   */
  public boolean needsContextFix = false;

  /**
   * Used only by componentManager, so that concurrent first calls create a single manager.
   */
  public final Object componentManagerLock = new Object();

  public Hilt_ProjectDetailsCustomDialogMainPage() {
  }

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
    // The null check uses the raw parent context, not the wrapper, so detachment is seen even
    // after the wrapper exists.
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
    // Overridable factory for the manager; componentManager calls it at most once.
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // The first check avoids locking once the manager exists; the second, inside the lock, avoids
    // building it twice.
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
    // Marking injected first means the outer onAttach(Context) skips injection that the nested
    // onAttach(Activity) already did.
    if (!injected) {
      injected = true;
      ((ProjectDetailsCustomDialogMainPage_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper tied to another activity throws IllegalStateException, which stops one instance
    // from being attached to two activities.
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
