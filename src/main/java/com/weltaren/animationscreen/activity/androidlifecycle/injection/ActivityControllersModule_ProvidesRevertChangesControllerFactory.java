/*
 * Hands out an IRevertChangesController that the module creates with no inputs. The module field
 * must be set before get() is called.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.revertchanges.controller.IRevertChangesController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityControllersModule_ProvidesRevertChangesControllerFactory
    implements Factory<IRevertChangesController> {
  public ActivityControllersModule module;

  @Override
  public IRevertChangesController get() {
    return proxyProvidesRevertChangesController(module);
  }

  /**
   * Proxies {@link ActivityControllersModule#provideRevertChangesController()}.
   */
  public static IRevertChangesController proxyProvidesRevertChangesController(
      ActivityControllersModule instance) {
    // If the module method returns null, this line throws NullPointerException instead of passing
    // the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideRevertChangesController());
  }
}
