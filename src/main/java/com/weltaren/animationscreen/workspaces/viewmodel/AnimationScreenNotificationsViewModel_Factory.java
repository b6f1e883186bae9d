/*
 * Builds an AnimationScreenNotificationsViewModel by taking an INotifications from the provider
 * field and passing it to the constructor. get() forwards to the static newInstance, so each call
 * makes a new view model, and provider must be assigned before get() runs.
 */
package com.weltaren.animationscreen.workspaces.viewmodel;

import com.weltaren.whiteboard.sdk.api.notifications.INotifications;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnimationScreenNotificationsViewModel_Factory implements Factory<AnimationScreenNotificationsViewModel> {
  public Provider<INotifications> provider;

  @Override
  public AnimationScreenNotificationsViewModel get() {
    return newInstance(provider.get());
  }

  public static AnimationScreenNotificationsViewModel newInstance(INotifications notifications) {
    return new AnimationScreenNotificationsViewModel(notifications);
  }
}
