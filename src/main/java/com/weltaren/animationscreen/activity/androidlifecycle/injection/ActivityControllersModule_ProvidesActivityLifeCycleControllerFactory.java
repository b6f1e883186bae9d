/*
 * Produces the IActivityLifeCycleController by fetching an IRecording from its provider and
 * passing it to the module's provide method, then rejecting a null result. The static method lets
 * a caller that already holds a recording skip the provider.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.activity.androidlifecycle.controller.IActivityLifeCycleController;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesActivityLifeCycleControllerFactory implements Factory<IActivityLifeCycleController> {
  public ActivityControllersModule module;

  /**
   * This field and module must both be set before get(). The recording is fetched again on each
   * get(), since nothing here caches it.
   */
  public Provider<IRecording> recordingProvider;
  @Override
  public IActivityLifeCycleController get() {
    return ActivityControllersModule_ProvidesActivityLifeCycleControllerFactory.provideLifeCycleController(module, recordingProvider.get());
  }

  public static IActivityLifeCycleController provideLifeCycleController(ActivityControllersModule module,
      IRecording recording) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null controller.
    return Preconditions.checkNotNullFromProvides(
        module.provideActivityLifeCycleController(recording));

  }

}
