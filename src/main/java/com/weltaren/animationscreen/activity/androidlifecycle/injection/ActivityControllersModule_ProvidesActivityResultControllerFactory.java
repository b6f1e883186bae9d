/*
 * Asks the module for an IActivityResultController, which takes no injected dependencies, and
 * refuses a null answer.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.activityresult.controller.IActivityResultController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesActivityResultControllerFactory implements Factory<IActivityResultController> {
  /**
   * Must be assigned before get() is called; nothing here checks it, so a null module throws on
   * first use.
   */
  public ActivityControllersModule module;

  @Override
  public IActivityResultController get() {
    return ActivityControllersModule_ProvidesActivityResultControllerFactory.provideActivityResultController(module);
  }

  public static IActivityResultController provideActivityResultController(ActivityControllersModule module) {
    // A null from the module raises NullPointerException here, not later where the controller is
    // used.
    return Preconditions.checkNotNullFromProvides(
        module.provideActivityResultController());
  }

}
