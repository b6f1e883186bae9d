package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.notifications.INotifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the INotifications binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesNotificationsFactory implements Factory<INotifications> {
  @Override
  public INotifications get() {
    return provideNotifications();
  }

  public static INotifications provideNotifications() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideNotifications());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesNotificationsFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesNotificationsFactory();
  }
}
