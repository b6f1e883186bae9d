/*
 * Builds the ICollaborationController from three services, collaboration, notifications and the
 * whiteboard SDK, each fetched from its own provider on every get() and passed through the
 * module's provide method. The static method serves callers that already hold the three instances,
 * and both paths reject a null result.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.collaboration.controller.ICollaborationController;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesCollaborationControllerFactory implements Factory<ICollaborationController> {
  public ActivityControllersModule module;

  public Provider<ICollaboration> collaborationProvider;

  public Provider<INotifications> notificationsProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public ICollaborationController get() {
    // The providers are queried left to right, collaboration first, then notifications, then the
    // SDK. An exception from an earlier one stops the later ones from being called.
    return ActivityControllersModule_ProvidesCollaborationControllerFactory.provideCollaborationController(module, collaborationProvider.get(), notificationsProvider.get(), sdkProvider.get());
  }

  public static ICollaborationController provideCollaborationController(
      ActivityControllersModule module, ICollaboration collaboration,
      INotifications notifications, IWhiteboardSdk whiteboardSdk) {
    // Argument order must match the module method's parameters; the three types differ, so a
    // mismatch is a compile error. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideCollaborationController(collaboration, notifications, whiteboardSdk));
  }

}
