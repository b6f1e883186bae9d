/*
 * Builds DrawRecognitionController instances for Dagger. get() takes notifications, the SDK and
 * recognition from three provider fields and passes them, in that order, to newInstance, which
 * calls the constructor directly.
 */
package com.weltaren.animationscreen.drawrecognition.controller;

import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DrawRecognitionController_Factory implements Factory<DrawRecognitionController> {
  public Provider<INotifications> notificationsProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<IRecognition> recognitionProvider;

  @Override
  public DrawRecognitionController get() {
    // All three public provider fields have to be assigned before get() runs. Each call fetches
    // fresh values and keeps no instance of its own.
    return newInstance(notificationsProvider.get(), sdkProvider.get(), recognitionProvider.get());
  }

  public static DrawRecognitionController newInstance(INotifications notifications,
      IWhiteboardSdk sdk, IRecognition recognition) {
    return new DrawRecognitionController(notifications, sdk, recognition);
  }
}
