/*
 * Returns the module's IKeyEventsController, built without dependencies, and throws if it is null.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.keyboardshortcuts.controller.IKeyEventsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesKeyEventsControllerFactory implements Factory<IKeyEventsController> {
  public ActivityControllersModule module;

  @Override
  public IKeyEventsController get() {
    return ActivityControllersModule_ProvidesKeyEventsControllerFactory.provideKeyEventsController(module);
  }

  public static IKeyEventsController provideKeyEventsController(ActivityControllersModule module) {
    // Each get() repeats this module call; the module must be assigned beforehand.
    return Preconditions.checkNotNullFromProvides(
        module.provideKeyEventsController());
  }

}
