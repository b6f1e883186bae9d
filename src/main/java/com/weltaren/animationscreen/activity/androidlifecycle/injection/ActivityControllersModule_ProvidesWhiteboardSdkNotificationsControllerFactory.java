/*
 * Builds an IWhiteboardSdkNotificationsController from the module plus an IWhiteboardSdk and an
 * INotifications. Each of these is taken from its own provider at the moment get() runs. The
 * module, sdkProvider and notificationsProvider fields must all be set beforehand.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.sdknotifications.controller.IWhiteboardSdkNotificationsController;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesWhiteboardSdkNotificationsControllerFactory
    implements Factory<IWhiteboardSdkNotificationsController> {
  public ActivityControllersModule module;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<INotifications> notificationsProvider;

  @Override
  public IWhiteboardSdkNotificationsController get() {
    // The sdk is fetched before the notifications, which matches the parameter order of both the
    // proxy and the module method.
    return proxyProvidesWhiteboardSdkNotificationsController(
        module, sdkProvider.get(), notificationsProvider.get());
  }

  /**
   * Proxies {@link ActivityControllersModule#provideWhiteboardSdkNotificationsController(IWhiteboardSdk,INotifications)}.
   */
  public static IWhiteboardSdkNotificationsController
      proxyProvidesWhiteboardSdkNotificationsController(
          ActivityControllersModule instance,
          IWhiteboardSdk sdk,
          INotifications notifications) {
    // If the module returns a null controller, this line throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWhiteboardSdkNotificationsController(sdk, notifications));
  }
}
