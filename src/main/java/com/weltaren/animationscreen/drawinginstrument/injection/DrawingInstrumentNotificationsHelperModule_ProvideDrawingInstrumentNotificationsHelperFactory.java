/*
 * Supplies IDrawingInstrumentNotificationsHelper. get() takes a notifications service and the
 * whiteboard SDK from its providers. It passes them, together with the module, to the module's
 * createDrawingInstrumentNotificationsHelper(), and a null result is rejected.
 */
package com.weltaren.animationscreen.drawinginstrument.injection;

import com.weltaren.animationscreen.drawinginstrument.notifications.IDrawingInstrumentNotificationsHelper;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DrawingInstrumentNotificationsHelperModule_ProvideDrawingInstrumentNotificationsHelperFactory implements Factory<IDrawingInstrumentNotificationsHelper> {
  public DrawingInstrumentNotificationsHelperModule module;

  public Provider<INotifications> notificationsProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public IDrawingInstrumentNotificationsHelper get() {
    // Arguments go notifications first, then SDK. DrawingInstrumentNotificationsHelper_Factory
    // passes them to the constructor in the opposite order.
    return provideDrawingInstrumentNotificationsHelper(module, notificationsProvider.get(), sdkProvider.get());
  }

  public static IDrawingInstrumentNotificationsHelper provideDrawingInstrumentNotificationsHelper(
      DrawingInstrumentNotificationsHelperModule instance, INotifications notifications,
      IWhiteboardSdk sdk) {
    // A null helper from the module raises a NullPointerException here instead of being injected.
    return (IDrawingInstrumentNotificationsHelper) Preconditions.checkNotNullFromProvides(instance.createDrawingInstrumentNotificationsHelper(notifications, sdk));
  }
}
