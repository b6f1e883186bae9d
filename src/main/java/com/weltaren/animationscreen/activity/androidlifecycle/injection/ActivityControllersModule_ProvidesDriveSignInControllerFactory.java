/*
 * Asks the module for the IDriveSignInController, with no inputs, and throws NullPointerException
 * if none comes back.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.drive.controller.IDriveSignInController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesDriveSignInControllerFactory implements Factory<IDriveSignInController> {
  public ActivityControllersModule module;

  @Override
  public IDriveSignInController get() {
    return ActivityControllersModule_ProvidesDriveSignInControllerFactory.provideDriveSignInController(module);
  }

  public static IDriveSignInController provideDriveSignInController(
      ActivityControllersModule module) {
    // No caching here, so repeated get() calls repeat the module call.
    return Preconditions.checkNotNullFromProvides(
        module.provideDriveSignInController());
  }

}
