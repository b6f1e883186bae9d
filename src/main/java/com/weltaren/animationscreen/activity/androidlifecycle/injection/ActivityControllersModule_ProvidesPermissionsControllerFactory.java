/*
 * Yields an IPermissionsController that the module builds from the IWhiteboardSdk returned by
 * sdkProvider. Both module and sdkProvider must be set before get().
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.permissions.controller.IPermissionsController;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesPermissionsControllerFactory
    implements Factory<IPermissionsController> {
  public ActivityControllersModule module;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public IPermissionsController get() {
    return proxyProvidesPermissionsController(module, sdkProvider.get());
  }

  /**
   * Proxies {@link ActivityControllersModule#providePermissionsController(IWhiteboardSdk)}.
   */
  public static IPermissionsController proxyProvidesPermissionsController(
      ActivityControllersModule instance, IWhiteboardSdk sdk) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // this path never hands a null controller to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionsController(sdk));
  }
}
