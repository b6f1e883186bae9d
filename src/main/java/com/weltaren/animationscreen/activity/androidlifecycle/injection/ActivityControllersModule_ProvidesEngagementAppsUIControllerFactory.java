/*
 * Fetches the IEngagementAppsUIController from the module without any dependencies and refuses a
 * null result.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.prometheanengagementapps.controller.IEngagementAppsUIController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesEngagementAppsUIControllerFactory implements Factory<IEngagementAppsUIController> {
  public ActivityControllersModule module;

  @Override
  public IEngagementAppsUIController get() {
    return ActivityControllersModule_ProvidesEngagementAppsUIControllerFactory.provideEngagementAppsUIController(module);
  }

  public static IEngagementAppsUIController provideEngagementAppsUIController(
      ActivityControllersModule module) {
    // A null return throws NullPointerException immediately; the module field itself must be set
    // before this runs.
    return Preconditions.checkNotNullFromProvides(
        module.provideEngagementAppsUIController());
  }

}
