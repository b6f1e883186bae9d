/*
 * Builds DrawingInstrumentController objects through the no-argument constructor. Both get() and
 * newInstance() return a fresh controller on every call.
 */
package com.weltaren.animationscreen.drawinginstrument.controller;

import dagger.internal.Factory;

public final class DrawingInstrumentController_Factory implements Factory<DrawingInstrumentController> {
  @Override
  public DrawingInstrumentController get() {
    return newInstance();
  }

  public static DrawingInstrumentController newInstance() {
    return new DrawingInstrumentController();
  }

  /**
   * Shared factory instance. It has no state, so one instance serves all callers.
   */
  public static final class InstanceHolder {
    public static final DrawingInstrumentController_Factory INSTANCE = new DrawingInstrumentController_Factory();
  }
}
