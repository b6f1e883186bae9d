/*
 * Builds the ILoadProjectController from the whiteboard SDK and an IProjectPathsManager, fetched
 * from their providers on each get() and handed to the module. The static method accepts ready
 * instances, and the module and both providers must be set before get().
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.project.loadparams.controller.ILoadProjectController;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesLoadProjectControllerFactory implements Factory<ILoadProjectController> {
  public ActivityControllersModule module;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<IProjectPathsManager> projectPathsManagerProvider;

  @Override
  public ILoadProjectController get() {
    // The providers are called left to right, SDK first, then the paths manager. Nothing is cached
    // between calls.
    return ActivityControllersModule_ProvidesLoadProjectControllerFactory.provideLoadProjectController(module, sdkProvider.get(), projectPathsManagerProvider.get());
  }

  public static ILoadProjectController provideLoadProjectController(
      ActivityControllersModule module, IWhiteboardSdk whiteboardSdk,
      IProjectPathsManager projectPathsManager) {
    // The distinct parameter types make a swapped argument a compile error. A null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideLoadProjectController(whiteboardSdk, projectPathsManager));
  }

}
