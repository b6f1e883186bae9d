/*
 * Supplies the IProjectPathsManager built by
 * ProjectSavePathsManagerModule.createProjectPathsManager. get() forwards the public module field
 * to the static method, so that field must be set before the first call.
 */
package com.weltaren.animationscreen.project.save.projectpaths.injection;

import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory implements Factory<IProjectPathsManager> {
  public ProjectSavePathsManagerModule module;

  @Override
  public IProjectPathsManager get() {
    return provideProjectSavePathsManager(module);
  }

  public static IProjectPathsManager provideProjectSavePathsManager(
      ProjectSavePathsManagerModule instance) {
    // A null result from createProjectPathsManager becomes a NullPointerException thrown by
    // checkNotNullFromProvides, rather than a null handed on.
    return Preconditions.checkNotNullFromProvides(instance.createProjectPathsManager());
  }
}
