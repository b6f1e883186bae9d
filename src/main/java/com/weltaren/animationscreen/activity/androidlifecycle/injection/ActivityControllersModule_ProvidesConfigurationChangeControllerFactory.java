/*
 * Gets the IConfigurationChangeController from the module, which needs no dependencies, and throws
 * if the module yields null.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.configurationchange.IConfigurationChangeController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesConfigurationChangeControllerFactory implements Factory<IConfigurationChangeController> {
  /**
   * Must be assigned before get(); nothing guards against a null module here.
   */
  public ActivityControllersModule module;

  @Override
  public IConfigurationChangeController get() {
    return ActivityControllersModule_ProvidesConfigurationChangeControllerFactory.provideConfigurationChangeController(module);
  }

  public static IConfigurationChangeController provideConfigurationChangeController(
      ActivityControllersModule module) {
    // The module method runs again on every call, so this factory holds no cached controller.
    return Preconditions.checkNotNullFromProvides(
        module.provideConfigurationChangeController());
  }

}
