/*
 * Builds a LoadProjectController from the whiteboard SDK and the project paths manager. get()
 * resolves both providers, SDK first, and newInstance forwards them to the constructor.
 */
package com.weltaren.animationscreen.project.loadparams.controller;

import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadProjectController_Factory implements Factory<LoadProjectController> {
  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<IProjectPathsManager> pathsManagerProvider;

  @Override
  public LoadProjectController get() {
    // Both provider fields must be assigned before get() runs, or the unset one throws
    // NullPointerException.
    return newInstance(sdkProvider.get(), pathsManagerProvider.get());
  }

  public static LoadProjectController newInstance(IWhiteboardSdk sdk,
      IProjectPathsManager pathsManager) {
    return new LoadProjectController(sdk, pathsManager);
  }
}
