/*
 * Creates a RecoverProjectViewModel around one IProjectRecoveryManager. get() takes it from
 * managerProvider, which must be set first, and hands it to newInstance, the construction path
 * that needs no provider.
 */
package com.weltaren.homescreen.recoverproject;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecoverProjectViewModel_Factory implements Factory<RecoverProjectViewModel> {
  public Provider<IProjectRecoveryManager> managerProvider;

  @Override
  public RecoverProjectViewModel get() {
    return newInstance(managerProvider.get());
  }

  public static RecoverProjectViewModel newInstance(IProjectRecoveryManager manager) {
    return new RecoverProjectViewModel(manager);
  }
}
