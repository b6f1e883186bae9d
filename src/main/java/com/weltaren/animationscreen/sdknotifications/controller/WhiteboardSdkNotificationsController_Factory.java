/*
 * Builds a WhiteboardSdkNotificationsController by reading the SDK and notifications from their
 * providers and passing both to the constructor. newInstance does the same for callers that
 * already hold both values.
 */
package com.weltaren.animationscreen.sdknotifications.controller;

import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WhiteboardSdkNotificationsController_Factory implements Factory<WhiteboardSdkNotificationsController> {
  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<INotifications> notificationsProvider;

  @Override
  public WhiteboardSdkNotificationsController get() {
    // Both providers must be assigned before get runs. Each call builds a new controller.
    return newInstance(sdkProvider.get(), notificationsProvider.get());
  }

  public static WhiteboardSdkNotificationsController newInstance(IWhiteboardSdk sdk,
      INotifications notifications) {
    return new WhiteboardSdkNotificationsController(sdk, notifications);
  }
}
