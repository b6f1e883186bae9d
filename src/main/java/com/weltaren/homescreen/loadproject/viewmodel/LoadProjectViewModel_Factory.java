/*
 * Creates a LoadProjectViewModel around one ILoadProjectManager. get() takes it from
 * managerProvider, which must be set beforehand, and passes it to newInstance, the construction
 * path that needs no provider.
 */
package com.weltaren.homescreen.loadproject.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadProjectViewModel_Factory implements Factory<LoadProjectViewModel> {
  public Provider<ILoadProjectManager> managerProvider;

  @Override
  public LoadProjectViewModel get() {
    return newInstance(managerProvider.get());
  }

  public static LoadProjectViewModel newInstance(ILoadProjectManager manager) {
    return new LoadProjectViewModel(manager);
  }
}
