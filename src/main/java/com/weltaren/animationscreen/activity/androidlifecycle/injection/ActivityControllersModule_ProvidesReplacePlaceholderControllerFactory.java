/*
 * Produces an IReplacePlaceholderController: get() reads the module field, pulls an IWhiteboardSdk
 * from sdkProvider and passes it to the module's provide method. If either field is unassigned,
 * get() throws NullPointerException.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.insertobjects.placeholders.controller.IReplacePlaceholderController;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesReplacePlaceholderControllerFactory
    implements Factory<IReplacePlaceholderController> {
  public ActivityControllersModule module;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public IReplacePlaceholderController get() {
    // Arguments are evaluated left to right, so sdkProvider.get() runs before the module method.
    // If the provider throws, the module method is never called.
    return proxyProvidesReplacePlaceholderController(module, sdkProvider.get());
  }

  /**
   * Proxies {@link ActivityControllersModule#provideReplacePlaceholderController(IWhiteboardSdk)}.
   */
  public static IReplacePlaceholderController proxyProvidesReplacePlaceholderController(
      ActivityControllersModule instance, IWhiteboardSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideReplacePlaceholderController(sdk));
  }
}
