/*
 * Builds a SaveProjectController from a single project paths manager: get() takes it from the
 * provider, and newInstance hands it to the constructor.
 */
package com.weltaren.animationscreen.project.save.controller;

import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveProjectController_Factory implements Factory<SaveProjectController> {
  public Provider<IProjectPathsManager> pathsManagerProvider;

  @Override
  public SaveProjectController get() {
    // A new controller is made on every call, even when the provider returns the same paths
    // manager.
    return newInstance(pathsManagerProvider.get());
  }

  public static SaveProjectController newInstance(IProjectPathsManager pathsManager) {
    return new SaveProjectController(pathsManager);
  }
}
