/*
 * Connects CustomWorkspaceDialog to Hilt's per-fragment component. When the dialog attaches,
 * initContext wraps the host context once, and inject() then gets the component from a lazily
 * created FragmentComponentManager and fills the dialog's fields through
 * CustomWorkspaceDialog_GeneratedInjector. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups and inflated views resolve through the same component. The default
 * ViewModel factory is also routed through Hilt.
 */
package com.weltaren.animationscreen.workspaces.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.gui.dialogs.RoundedBaseDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CustomWorkspaceDialog extends RoundedBaseDialog implements GeneratedComponentManagerHolder {

  /**
   * Created from the host context the first time initContext runs, then reused by every later
   * getContext call.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from FragmentGetContextFix when the wrapper is built. When it is true, getContext keeps
   * returning the wrapper after the host context becomes null, instead of returning null.
   */
  public boolean contextFixApplied = false;

  /**
   * Volatile so that the unlocked first check in componentManager() only ever sees a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context must be ready before inject(), since injection goes through the component
    // reached via generatedComponent().
    initContext();
    inject();
  }

  private void initContext() {
    if (contextWrapper == null) {
      // Only the first call builds the wrapper and reads the flag. Later calls, including those
      // from getContext and a second onAttach, leave both unchanged.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. Without the flag, this branch returns null, as an
    // ordinary fragment would.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    // Builds the wrapper if getContext is reached before either onAttach has done so.
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so that Hilt can construct this fragment's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager for this fragment.
   */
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects a repeat attach to a different activity, because the wrapper and component already
    // belong to the first one. On the first attach the wrapper is still null, so the check passes.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a context wrapper so that views inflated for this dialog can reach
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Injects the dialog's dependencies once, on the first attach.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before the inject call. If injection throws, the flag stays true and a
      // later attach does not try again.
      injected = true;
      ((CustomWorkspaceDialog_GeneratedInjector) generatedComponent())
          .inject(
          UnsafeCasts.unsafeCast(this));
    }
  }
}
