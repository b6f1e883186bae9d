/*
 * Builds a SessionNotificationsHelper directly through its constructor from the SDK and
 * notifications providers; both fields must be set before get() is called.
 */
package com.weltaren.animationscreen.collaboration.notifications;

import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionNotificationsHelper_Factory implements Factory<SessionNotificationsHelper> {
  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<INotifications> notificationsProvider;

  @Override
  public SessionNotificationsHelper get() {
    // Providers are read on every call, so each get() constructs a fresh helper.
    return newInstance(sdkProvider.get(), notificationsProvider.get());
  }

  public static SessionNotificationsHelper newInstance(IWhiteboardSdk sdk,
      INotifications notifications) {
    return new SessionNotificationsHelper(sdk, notifications);
  }
}
