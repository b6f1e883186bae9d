/*
 * Supplies an IMyTemplatesController by asking ActivityControllersModule for one and rejecting a
 * null result. The public module field must be assigned before get(); if it is not, get() throws
 * NullPointerException.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.common.templates.controller.IMyTemplatesController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesMyTemplatesControllerFactory
    implements Factory<IMyTemplatesController> {
  public ActivityControllersModule module;

  @Override
  public IMyTemplatesController get() {
    // Nothing is cached here, so each get() calls the module method again.
    return proxyProvidesMyTemplatesController(module);
  }

  /**
   * Proxies {@link ActivityControllersModule#provideMyTemplatesController()}.
   */
  public static IMyTemplatesController proxyProvidesMyTemplatesController(
      ActivityControllersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyTemplatesController());
  }
}
