/*
 * Builds a RevertChangesViewModel on each get() call. It pulls one value each from the
 * close-project, user-error and revert-changes providers and casts them to their interfaces. It
 * then passes them to newInstance in that order.
 */
package com.weltaren.animationscreen.revertchanges.viewmodel;

import com.evnenor.analytics.IUserErrorService;
import com.weltaren.animationscreen.project.close.ICloseProjectManager;
import com.weltaren.animationscreen.revertchanges.IRevertChangesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RevertChangesViewModel_Factory implements Factory<RevertChangesViewModel> {
  /**
   * All three provider fields are public and start unset, so each must be assigned before get().
   */
  public Provider closeProjectManagerProvider;

  public Provider userErrorServiceProvider;

  public Provider revertChangesManagerProvider;

  @Override
  public RevertChangesViewModel get() {
    // Each provider is asked once per call. A wrongly typed value throws a ClassCastException
    // here.
    return newInstance((ICloseProjectManager) closeProjectManagerProvider.get(),
        (IUserErrorService) userErrorServiceProvider.get(),
        (IRevertChangesManager) revertChangesManagerProvider.get());
  }

  public static RevertChangesViewModel newInstance(ICloseProjectManager closeProjectManager,
      IUserErrorService userErrorService, IRevertChangesManager revertChangesManager) {
    return new RevertChangesViewModel(closeProjectManager, userErrorService, revertChangesManager);
  }
}
