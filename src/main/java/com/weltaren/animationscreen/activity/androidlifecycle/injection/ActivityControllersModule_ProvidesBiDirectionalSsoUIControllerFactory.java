/*
 * Obtains the IBiDirectionalSsoUIController from the module with no arguments and throws if the
 * module returns null.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.prometheanbidirectionalsso.controller.IBiDirectionalSsoUIController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesBiDirectionalSsoUIControllerFactory implements Factory<IBiDirectionalSsoUIController> {
  /**
   * Must be set before get(); a null module causes NullPointerException inside the static method.
   */
  public ActivityControllersModule module;

  @Override
  public IBiDirectionalSsoUIController get() {
    return ActivityControllersModule_ProvidesBiDirectionalSsoUIControllerFactory.provideBiDirectionalSsoUIController(module);
  }

  public static IBiDirectionalSsoUIController provideBiDirectionalSsoUIController(
      ActivityControllersModule module) {
    // Each call asks the module again; whether the same controller comes back is up to the module.
    return Preconditions.checkNotNullFromProvides(
        module.provideBiDirectionalSsoUIController());
  }

}
