/*
 * Gets NotificationsPrimerShowLogic from a NotificationsPrimerShowLogicModule through Dagger's
 * Factory interface. get() passes the module field to the static method, which calls the module's
 * provide method and checks the result.
 */
package com.evnenor.pushnotifications.injection;

import com.evnenor.pushnotifications.NotificationsPrimerShowLogic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsPrimerShowLogicModule_ProvidesNotificationsPrimerShowLogicFactory implements Factory<NotificationsPrimerShowLogic> {
  public NotificationsPrimerShowLogicModule module;

  @Override
  public NotificationsPrimerShowLogic get() {
    return providesNotificationsPrimerShowLogic(module);
  }

  public static NotificationsPrimerShowLogic providesNotificationsPrimerShowLogic(
      NotificationsPrimerShowLogicModule instance) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsPrimerShowLogic());
  }
}
