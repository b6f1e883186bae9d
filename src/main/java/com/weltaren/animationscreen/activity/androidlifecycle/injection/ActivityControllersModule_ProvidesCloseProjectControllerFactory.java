/*
 * Supplies the ICloseProjectController by pulling an IProjectPathsManager from its provider and
 * passing it to the module, which builds the controller. A null result is rejected.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.project.close.controller.ICloseProjectController;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesCloseProjectControllerFactory implements Factory<ICloseProjectController> {
  public ActivityControllersModule module;

  /**
   * Read on every get() call; must be assigned beforehand, or get() throws NullPointerException.
   */
  public Provider<IProjectPathsManager> projectPathsManagerProvider;

  @Override
  public ICloseProjectController get() {
    return ActivityControllersModule_ProvidesCloseProjectControllerFactory.provideCloseProjectController(module, projectPathsManagerProvider.get());
  }

  public static ICloseProjectController provideCloseProjectController(
      ActivityControllersModule module, IProjectPathsManager projectPathsManager) {
    // The null check turns a module returning null into an immediate NullPointerException instead
    // of a broken injection later.
    return Preconditions.checkNotNullFromProvides(
        module.provideCloseProjectController(projectPathsManager));
  }

}
