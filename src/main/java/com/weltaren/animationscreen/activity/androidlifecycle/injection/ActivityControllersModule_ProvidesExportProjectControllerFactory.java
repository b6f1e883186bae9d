/*
 * Gets the IExportProjectController from the module, which needs no arguments, and throws if it
 * returns null.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.project.export.controller.IExportProjectController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesExportProjectControllerFactory implements Factory<IExportProjectController> {
  public ActivityControllersModule module;

  @Override
  public IExportProjectController get() {
    return ActivityControllersModule_ProvidesExportProjectControllerFactory.provideExportProjectController(module);
  }

  public static IExportProjectController provideExportProjectController(
      ActivityControllersModule module) {
    // Called afresh on each get(); the module must be assigned first, or this throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideExportProjectController());
  }

}
