/*
 * Supplies the IMultimediaController by passing the IMultimedia from its provider to the module,
 * and rejects a null result.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.multimedia.controller.IMultimediaController;
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesMultimediaControllerFactory implements Factory<IMultimediaController> {
  public ActivityControllersModule module;

  /**
   * Read on every get(); must be non-null before get() is called.
   */
  public Provider<IMultimedia> multimediaProvider;

  @Override
  public IMultimediaController get() {
    return ActivityControllersModule_ProvidesMultimediaControllerFactory.provideMultimediaController(module, multimediaProvider.get());
  }

  public static IMultimediaController provideMultimediaController(ActivityControllersModule module,
      IMultimedia multimedia) {
    // A null return from the module triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.provideMultimediaController(multimedia));
  }

}
