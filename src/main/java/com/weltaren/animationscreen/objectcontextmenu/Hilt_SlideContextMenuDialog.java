/*
 * Connects the slide context menu dialog fragment to Hilt. On attach it builds a context wrapper
 * around this fragment, then injects the dialog's fields once through the component of a
 * FragmentComponentManager created on first use. getContext and the layout inflater both return
 * contexts wrapped with this fragment. Default view models come from Hilt's fragment factory.
 */
package com.weltaren.animationscreen.objectcontextmenu;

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

public abstract class Hilt_SlideContextMenuDialog extends BaseCustomDialog implements GeneratedComponentManagerHolder {
  /**
   * Created once in initContextWrapper and never reset here; getContext hands this out instead of
   * the raw context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Assigned only alongside the wrapper, so a true value means the wrapper is already built.
   */
  public boolean contextFixed = false;

  /**
   * Volatile so a manager created under the lock is seen fully built by threads taking the
   * unlocked path.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps field injection to a single run even though both onAttach overloads call inject().
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    // The first call creates the wrapper and fixes the flag; every later call is a no-op.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked check is the fast path, the locked recheck stops a
    // second manager being made by a racing thread.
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
   * Creates a new component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Flag first, then injection, so re-entry returns immediately and a failed injection is not
      // repeated.
      injected = true;
      ((SlideContextMenuDialog_GeneratedInjector) generatedComponent())
          .injectSlideContextMenuDialog((SlideContextMenuDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When the flag is false and the fragment has no raw context, this returns null. A true flag
    // implies an existing wrapper, so initContextWrapper never gets a null context here.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Reattaching must target the activity the existing wrapper came from; a different one makes
    // checkState throw IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context wrapped around this fragment, so inflated views see
    // this fragment through their context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
