/*
 * Returns the module's IDrawingInstrumentController, which takes no dependencies, and rejects a
 * null result.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.drawinginstrument.controller.IDrawingInstrumentController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesDrawingInstrumentControllerFactory implements Factory<IDrawingInstrumentController> {
  /**
   * Must be assigned before get(), since both get() and the static method dereference it.
   */
  public ActivityControllersModule module;

  @Override
  public IDrawingInstrumentController get() {
    return ActivityControllersModule_ProvidesDrawingInstrumentControllerFactory.provideDrawingInstrumentController(module);
  }

  public static IDrawingInstrumentController provideDrawingInstrumentController(
      ActivityControllersModule module) {
    // Each call goes back to the module; any reuse of a single controller would have to happen
    // there.
    return Preconditions.checkNotNullFromProvides(
        module.provideDrawingInstrumentController());
  }

}
