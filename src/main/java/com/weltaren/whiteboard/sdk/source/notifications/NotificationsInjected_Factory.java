/*
 * Builds a NotificationsInjected around the provider's project holder, creating a separate
 * instance every time get() is called.
 */
package com.weltaren.whiteboard.sdk.source.notifications;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsInjected_Factory implements Factory<NotificationsInjected> {
  /**
   * Has to be assigned before get() is used, since get() reads it without checking for null.
   */
  public Provider<IProjectHolder> provider;


  public static NotificationsInjected newInstance(IProjectHolder projectHolder) {
    return new NotificationsInjected(projectHolder);
  }

  @Override
  public NotificationsInjected get() {
    return newInstance(provider.get());
  }
}
