/*
 * Creates LoadProjectParamsViewModel from a project paths manager, a user error service and a
 * close-project manager. get() asks the three providers in that order on each call, and
 * newInstance passes the values straight to the constructor, so every call yields a new view
 * model.
 */
package com.weltaren.animationscreen.project.loadparams.viewmodel;

import com.evnenor.analytics.IUserErrorService;
import com.weltaren.animationscreen.project.close.ICloseProjectManager;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadProjectParamsViewModel_Factory implements Factory<LoadProjectParamsViewModel> {
  public Provider<IProjectPathsManager> pathsManagerProvider;

  public Provider<IUserErrorService> serviceProvider;

  public Provider<ICloseProjectManager> closeManagerProvider;

  @Override
  public LoadProjectParamsViewModel get() {
    // Any provider field left unassigned fails here with NullPointerException before a view model
    // is built.
    return newInstance(pathsManagerProvider.get(), serviceProvider.get(), closeManagerProvider.get());
  }

  public static LoadProjectParamsViewModel newInstance(IProjectPathsManager pathsManager,
      IUserErrorService service, ICloseProjectManager closeManager) {
    return new LoadProjectParamsViewModel(pathsManager, service, closeManager);
  }
}
