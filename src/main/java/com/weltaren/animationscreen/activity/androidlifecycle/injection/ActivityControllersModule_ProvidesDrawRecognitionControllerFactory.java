/*
 * Produces the IDrawRecognitionController from notifications, the whiteboard SDK and a recognition
 * service, pulled from their providers in that order and handed to the module's provide method.
 * All three provider fields and the module must be set before get(). The static method accepts
 * ready instances directly.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.drawrecognition.controller.IDrawRecognitionController;
import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesDrawRecognitionControllerFactory implements Factory<IDrawRecognitionController> {
  public ActivityControllersModule module;

  public Provider<INotifications> notificationsProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<IRecognition> recognitionProvider;

  @Override
  public IDrawRecognitionController get() {
    // Arguments are evaluated left to right, so notifications is fetched first and recognition
    // last. A provider that throws prevents any later provider from running.
    return ActivityControllersModule_ProvidesDrawRecognitionControllerFactory.provideDrawRecognitionController(module, notificationsProvider.get(), sdkProvider.get(), recognitionProvider.get());
  }

  public static IDrawRecognitionController provideDrawRecognitionController(
      ActivityControllersModule module, INotifications notifications, IWhiteboardSdk whiteboardSdk,
      IRecognition recognition) {
    // The three parameter types are distinct, so reordering arguments fails to compile. A null
    // from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.provideDrawRecognitionController(notifications, whiteboardSdk, recognition));
  }

}
