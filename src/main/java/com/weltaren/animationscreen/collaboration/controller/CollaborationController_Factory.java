/*
 * Builds CollaborationController instances: get resolves an ICollaboration, an INotifications and
 * an IWhiteboardSdk from the three provider fields and hands them to newInstance, which calls the
 * constructor.
 */
package com.weltaren.animationscreen.collaboration.controller;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CollaborationController_Factory implements Factory<CollaborationController> {
  public Provider<ICollaboration> collaborationProvider;

  public Provider<INotifications> notificationsProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public CollaborationController get() {
    // All three provider fields must be assigned before this runs. They are read in
    // constructor-argument order, and each call builds a new controller.
    return newInstance(collaborationProvider.get(), notificationsProvider.get(), sdkProvider.get());
  }

  public static CollaborationController newInstance(ICollaboration collaboration,
      INotifications notifications, IWhiteboardSdk sdk) {
    return new CollaborationController(collaboration, notifications, sdk);
  }
}
