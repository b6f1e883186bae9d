package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.prometheanprofile.ICyvenorProfileController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ICyvenorProfileController. The module field must be assigned before get(),
 * or it throws NullPointerException.
 */
public final class ActivityControllersModule_ProvidesCyvenorProfileControllerFactory
    implements Factory<ICyvenorProfileController> {
  public ActivityControllersModule module;

  /**
   * Each call reaches the module method again. Any single-instance behaviour has to come from
   * outside this class.
   */
  @Override
  public ICyvenorProfileController get() {
    return proxyProvidesCyvenorProfileController(module);
  }

  /**
   * Proxies {@link ActivityControllersModule#provideCyvenorProfileController()}.
   */
  public static ICyvenorProfileController proxyProvidesCyvenorProfileController(
      ActivityControllersModule instance) {
    // The module's result passes through Preconditions.d before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCyvenorProfileController());
  }
}
