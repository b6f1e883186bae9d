/*
 * Creates ActivityResultController objects with the no-argument constructor; get() returns a new
 * one on every call.
 */
package com.weltaren.animationscreen.activityresult.controller;

import dagger.internal.Factory;

public final class ActivityResultController_Factory implements Factory<ActivityResultController> {
  public static ActivityResultController newInstance() {
    return new ActivityResultController();
  }

  @Override
  public ActivityResultController get() {
    return newInstance();
  }

  /**
   * INSTANCE is built when InstanceHolder is first used, which gives a single shared factory.
   */
  public static final class InstanceHolder {
    public static final ActivityResultController_Factory INSTANCE =
        new ActivityResultController_Factory();
  }
}
