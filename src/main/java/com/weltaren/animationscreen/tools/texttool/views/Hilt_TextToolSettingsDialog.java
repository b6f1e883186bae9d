/*
 * Base class that wires the text tool settings dialog into Hilt injection. On attach, it wraps the
 * host context in a component context and injects the concrete TextToolSettingsDialog once through
 * its generated injector. The fragment component manager behind generatedComponent is created
 * lazily on first use. getContext and the layout inflater both hand out wrapped contexts instead
 * of the raw host context. The default view model factory is replaced by Hilt's fragment factory,
 * which wraps the inherited one.
 */
package com.weltaren.animationscreen.tools.texttool.views;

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

public abstract class Hilt_TextToolSettingsDialog extends BaseCustomDialog implements GeneratedComponentManagerHolder {

  /**
   * Wrapper bound to this fragment, built on first attach and returned by getContext from then on;
   * null until then.
   */
  public ContextWrapper componentContext;

  /**
   * Flag read when the wrapper is built; when true, getContext skips the null early return and
   * keeps handing out the wrapper even after the superclass context is null.
   */
  public boolean contextFixApplied = false;

  /**
   * Volatile so the double-checked lock in componentManager publishes a fully built manager to
   * other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Hook that componentManager calls at most once to build the manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // The unlocked read skips the lock once the manager exists; the second check inside the lock
    // stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void ensureComponentContext() {
    // Builds the wrapper only on the first call, so later calls keep it and the flag is read only
    // once.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override

  public Context getContext() {
    // With no host context and the flag unset, returns null rather than building a wrapper around
    // a null context.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override

  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so view models requested by this fragment are created through
    // Hilt's factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A wrapper from an earlier attach must belong to this same activity; otherwise checkState
    // throws with the message below.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    // Runs after super.onAttach so the host context exists when the wrapper is built and the
    // component is reached.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second attach callback does not inject again; if
      // the injector throws, injection is not retried.
      injected = true;
      ((TextToolSettingsDialog_GeneratedInjector) generatedComponent()).inject((TextToolSettingsDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inherited inflater with a wrapped context, so views it inflates get this
    // fragment's component context instead of the raw host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
