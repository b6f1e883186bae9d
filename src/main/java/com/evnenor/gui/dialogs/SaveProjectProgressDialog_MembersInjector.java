/*
 * Dagger MembersInjector that fills the notifications field of a SaveProjectProgressDialog.
 * injectMembers asks its Provider for an instance on each call and assigns it through the static
 * injectNotifications. That method sets only that field and can be called on its own.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.whiteboard.sdk.api.notifications.INotifications;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SaveProjectProgressDialog_MembersInjector implements MembersInjector<SaveProjectProgressDialog> {
  @Override
  public void injectMembers(SaveProjectProgressDialog instance) {
    injectNotifications(instance, notifications.get());
  }

  private final Provider<INotifications> notifications;

  public SaveProjectProgressDialog_MembersInjector(
      Provider<INotifications> notifications) {
    this.notifications = notifications;
  }

  public static void injectNotifications(SaveProjectProgressDialog instance,
      INotifications notifications) {
    instance.notifications = notifications;
  }
}
