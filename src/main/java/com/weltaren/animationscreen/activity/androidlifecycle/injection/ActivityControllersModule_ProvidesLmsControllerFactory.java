/*
 * Produces the ILmsController from the whiteboard SDK and the collaboration service, pulled from
 * their providers and passed to the module's provide method. A null result is rejected.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.lms.controller.ILmsController;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesLmsControllerFactory implements Factory<ILmsController> {
  public ActivityControllersModule module;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<ICollaboration> collaborationProvider;

  @Override
  public ILmsController get() {
    // The SDK provider is queried before the collaboration provider. If it throws, collaboration
    // is never requested.
    return ActivityControllersModule_ProvidesLmsControllerFactory.provideLmsController(module, sdkProvider.get(), collaborationProvider.get());
  }

  public static ILmsController provideLmsController(ActivityControllersModule module,
      IWhiteboardSdk whiteboardSdk, ICollaboration collaboration) {
    // The argument order matches the module method's parameter list. A null result raises
    // NullPointerException here instead of at first use.
    return Preconditions.checkNotNullFromProvides(
        module.provideLmsController(whiteboardSdk, collaboration));
  }

}
