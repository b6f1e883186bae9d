/*
 * Builds an ActivityLifeCycleController straight from its constructor, feeding it the IRecording
 * taken from a provider, so the result is never null.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.controller;

import com.weltaren.whiteboard.sdk.api.recording.IRecording;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityLifeCycleController_Factory implements Factory<ActivityLifeCycleController> {
  /**
   * Must be assigned before get(); if it is left null, get() throws NullPointerException.
   */
  public Provider<IRecording> recordingProvider;

  @Override
  public ActivityLifeCycleController get() {
    // Queries the provider on every call and keeps nothing, so each get() yields a new controller.
    return createController(recordingProvider.get());
  }

  public static ActivityLifeCycleController createController(IRecording recording) {
    return new ActivityLifeCycleController(recording);
  }

}
