/*
 * Creates DrawingInstrumentNotificationsHelper objects. get() fetches the whiteboard SDK and the
 * notifications service from the providers, and newInstance() passes them to the constructor with
 * the SDK first.
 */
package com.weltaren.animationscreen.drawinginstrument.notifications;

import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DrawingInstrumentNotificationsHelper_Factory implements Factory<DrawingInstrumentNotificationsHelper> {
  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<INotifications> notificationsProvider;

  @Override
  public DrawingInstrumentNotificationsHelper get() {
    // Both providers are asked on every call, so each get() returns a new helper.
    return newInstance(sdkProvider.get(), notificationsProvider.get());
  }

  public static DrawingInstrumentNotificationsHelper newInstance(IWhiteboardSdk sdk,
      INotifications notifications) {
    return new DrawingInstrumentNotificationsHelper(sdk, notifications);
  }
}
