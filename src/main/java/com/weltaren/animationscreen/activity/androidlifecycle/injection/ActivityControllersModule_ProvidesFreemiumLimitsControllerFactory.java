/*
 * Obtains the IFreemiumLimitsController from the module with no dependencies and rejects a null
 * result.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.freemiumlimits.controller.IFreemiumLimitsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesFreemiumLimitsControllerFactory implements Factory<IFreemiumLimitsController> {
  public ActivityControllersModule module;

  @Override
  public IFreemiumLimitsController get() {
    return ActivityControllersModule_ProvidesFreemiumLimitsControllerFactory.provideFreemiumLimitsController(module);
  }

  public static IFreemiumLimitsController provideFreemiumLimitsController(
      ActivityControllersModule module) {
    // The null check makes a missing controller fail here; the module field must be set before
    // get().
    return Preconditions.checkNotNullFromProvides(
        module.provideFreemiumLimitsController());
  }

}
