package com.weltaren.animationscreen.insertobjects.injection;

import com.weltaren.animationscreen.insertobjects.notifications.IImportNotificationsHelper;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for IImportNotificationsHelper, built by the module from the notifications and
 * the SDK. The module and both Provider fields must be assigned before get().
 */
public final class ImportNotificationsHelperModule_ProvidesImportNotificationsHelperFactory implements Factory<IImportNotificationsHelper> {
  public ImportNotificationsHelperModule module;

  public Provider<INotifications> notificationsProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public IImportNotificationsHelper get() {
    return provideImportNotificationsHelper(module, notificationsProvider.get(), sdkProvider.get());
  }

  public static IImportNotificationsHelper provideImportNotificationsHelper(
      ImportNotificationsHelperModule module, INotifications notifications, IWhiteboardSdk sdk) {
    return Preconditions.checkNotNullFromProvides(
        module.provideImportNotificationsHelper(notifications, sdk));
  }
}
