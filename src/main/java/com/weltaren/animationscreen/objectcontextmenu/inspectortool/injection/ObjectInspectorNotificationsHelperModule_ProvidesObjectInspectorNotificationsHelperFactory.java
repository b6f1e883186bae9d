/*
 * Turns the notifications-helper module method into a Dagger factory. get() reads the
 * notifications and SDK providers, in that order, and passes them with the stored module instance
 * to the static method. The static method calls the module and rejects a null result. The module
 * and both providers are public fields that must be assigned before use.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection;

import com.weltaren.animationscreen.objectcontextmenu.inspectortool.notifications.IObjectInspectorNotificationsHelper;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ObjectInspectorNotificationsHelperModule_ProvidesObjectInspectorNotificationsHelperFactory implements Factory<IObjectInspectorNotificationsHelper> {
  public ObjectInspectorNotificationsHelperModule module;

  public Provider<INotifications> notificationsProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public IObjectInspectorNotificationsHelper get() {
    // Both providers are queried on every call, so whether the values are shared depends on those
    // providers.
    return providesObjectInspectorNotificationsHelper(module, notificationsProvider.get(), sdkProvider.get());
  }

  public static IObjectInspectorNotificationsHelper providesObjectInspectorNotificationsHelper(
      ObjectInspectorNotificationsHelperModule instance, INotifications notifications,
      IWhiteboardSdk sdk) {
    // A null returned by the module method fails this check rather than being handed to
    // ObjectInspectorViewModel_Factory.
    return Preconditions.checkNotNullFromProvides(instance.provideObjectInspectorNotificationsHelper(notifications, sdk));
  }
}
