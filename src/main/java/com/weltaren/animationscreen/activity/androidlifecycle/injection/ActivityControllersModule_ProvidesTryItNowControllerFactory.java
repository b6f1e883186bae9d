/*
 * Returns the module's ITryItNowController; it needs no dependencies beyond the module itself.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.tryitnow.controller.ITryItNowController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesTryItNowControllerFactory
    implements Factory<ITryItNowController> {
  public ActivityControllersModule module;

  @Override
  public ITryItNowController get() {
    // A null module makes the proxy's provideTryItNowController() call throw NullPointerException.
    // A null result throws from checkNotNullFromProvides.
    return proxyProvidesTryItNowController(module);
  }

  /**
   * Proxies {@link ActivityControllersModule#provideTryItNowController()}.
   */
  public static ITryItNowController proxyProvidesTryItNowController(
      ActivityControllersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTryItNowController());
  }
}
