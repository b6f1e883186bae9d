package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.valtaren.controller.IValtaRenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for IValtaRenController. It has no dependencies of its own. The module
 * field must be set before get().
 */
public final class ActivityControllersModule_ProvidesValtaRenControllerFactory
    implements Factory<IValtaRenController> {
  public ActivityControllersModule module;

  /**
   * Each call reaches the module method anew. Nothing is cached in this factory.
   */
  @Override
  public IValtaRenController get() {
    return proxyProvidesValtaRenController(module);
  }

  /**
   * Proxies {@link ActivityControllersModule#provideValtaRenController()}.
   */
  public static IValtaRenController proxyProvidesValtaRenController(
      ActivityControllersModule instance) {
    // The result passes through Preconditions.d. The static form lets generated components skip
    // the factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideValtaRenController());
  }
}
