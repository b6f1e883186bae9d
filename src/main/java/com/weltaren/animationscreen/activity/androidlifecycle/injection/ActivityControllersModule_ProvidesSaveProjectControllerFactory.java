/*
 * Supplies an ISaveProjectController that the module makes from the IProjectPathsManager yielded
 * by managerProvider. Both public fields need values before get(), because neither is checked for
 * null.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.project.save.controller.ISaveProjectController;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesSaveProjectControllerFactory
    implements Factory<ISaveProjectController> {
  public ActivityControllersModule module;

  public Provider<IProjectPathsManager> managerProvider;

  @Override
  public ISaveProjectController get() {
    return proxyProvidesSaveProjectController(module, managerProvider.get());
  }

  /**
   * Proxies {@link ActivityControllersModule#provideSaveProjectController(IProjectPathsManager)}.
   */
  public static ISaveProjectController proxyProvidesSaveProjectController(
      ActivityControllersModule instance, IProjectPathsManager manager) {
    // The static proxy can be called with any module instance and manager, bypassing the fields.
    // The non-null check on the result still applies.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveProjectController(manager));
  }
}
