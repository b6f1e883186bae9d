/*
 * Builds an ObjectInspectorNotificationsHelper by pulling an INotifications and an IWhiteboardSdk
 * from the two providers and passing them to the constructor through newInstance. Both provider
 * fields must be assigned before get is first called.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool.notifications;

import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ObjectInspectorNotificationsHelper_Factory implements Factory<ObjectInspectorNotificationsHelper> {
  public Provider<INotifications> notificationsProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public ObjectInspectorNotificationsHelper get() {
    // Each call queries both providers again and constructs a new helper.
    return newInstance(notificationsProvider.get(), sdkProvider.get());
  }

  public static ObjectInspectorNotificationsHelper newInstance(INotifications notifications,
      IWhiteboardSdk sdk) {
    return new ObjectInspectorNotificationsHelper(notifications, sdk);
  }
}
