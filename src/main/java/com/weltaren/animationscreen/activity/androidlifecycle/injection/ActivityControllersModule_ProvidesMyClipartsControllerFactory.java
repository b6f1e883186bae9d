/*
 * Gets the IMyClipartsController from the module, which takes no dependencies, and throws if it is
 * null.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.cliparts.controller.IMyClipartsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesMyClipartsControllerFactory implements Factory<IMyClipartsController> {
  public ActivityControllersModule module;

  @Override
  public IMyClipartsController get() {
    return ActivityControllersModule_ProvidesMyClipartsControllerFactory.provideMyClipartsController(module);
  }

  public static IMyClipartsController provideMyClipartsController(
      ActivityControllersModule module) {
    // The module is asked again on every call; this factory keeps no instance between calls.
    return Preconditions.checkNotNullFromProvides(
        module.provideMyClipartsController());
  }

}
