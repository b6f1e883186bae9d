/*
 * Injects dependencies into ShapeSettingsDialog and gives it a context wrapped for Hilt. Each
 * onAttach overload calls initContext and then inject. initContext builds contextWrapper from the
 * host context on the first call only, and inject fills the dialog's fields once via the component
 * of a lazily built FragmentComponentManager. getContext returns that wrapper, and
 * onGetLayoutInflater wraps the inflater, so inflated views and view models resolve through the
 * fragment's component.
 */
package com.weltaren.animationscreen.tools.shapetool.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.gui.dialogs.BaseCustomDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that wraps the context and injects dependencies into {@link ShapeSettingsDialog}.
 */
public abstract class Hilt_ShapeSettingsDialog extends BaseCustomDialog implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs. It is volatile so that its unlocked read sees a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Taken from FragmentGetContextFix in initContext. While true, getContext keeps returning the
   * cached wrapper after the dialog detaches.
   */
  public boolean contextFixed;

  /**
   * Created once and never reset, so onAttach(Activity) can compare it with the activity of a
   * later attach.
   */
  public ContextWrapper contextWrapper;

  /**
   * Ensures field injection runs only once, although both onAttach overloads call inject.
   */
  public boolean injected;

  public final Object componentManagerLock = new Object();

  public Hilt_ShapeSettingsDialog() {
    contextFixed = false;
    injected = false;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // After the first call initContext does nothing, so every later attach keeps the first
    // wrapper.
    initContext();
    inject();
  }

  private void initContext() {
    // This null check fixes both the wrapper and contextFixed at their first-call values.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the flag off, a detached dialog returns null, matching a plain fragment, instead of the
    // stored wrapper.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles view models from the component and passes every other class to the
    // parent's default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // The first attach always passes since the wrapper is null. Re-attaching to a different
    // activity fails the state check.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater afresh, letting views inflated by the dialog reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: no lock once the manager exists, and the inner check keeps racing
    // threads from creating two.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Only componentManager calls this, under the lock, so one manager is made per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    // The flag is set before injecting, so re-entry or repeat calls skip it and a failed attempt
    // is never retried. The cast relies on this object being a ShapeSettingsDialog.
    if (!injected) {
      injected = true;
      ((ShapeSettingsDialog_GeneratedInjector) generatedComponent()).inject((ShapeSettingsDialog) UnsafeCasts.unsafeCast(this));
    }
  }
}
