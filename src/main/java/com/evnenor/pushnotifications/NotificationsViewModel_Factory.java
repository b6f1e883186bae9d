/*
 * Creates a NotificationsViewModel from a user-error service and the primer show logic, each taken
 * from its own provider. Each call to get() fetches both dependencies and builds a new view model.
 */
package com.evnenor.pushnotifications;

import com.evnenor.analytics.UserErrorService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  public Provider<UserErrorService> serviceProvider;

  public Provider<NotificationsPrimerShowLogic> logicProvider;

  @Override
  public NotificationsViewModel get() {
    // Both provider fields must be assigned before this runs, since they are dereferenced here.
    return newInstance(serviceProvider.get(), logicProvider.get());
  }

  public static NotificationsViewModel newInstance(UserErrorService service,
      NotificationsPrimerShowLogic logic) {
    return new NotificationsViewModel(service, logic);
  }
}
