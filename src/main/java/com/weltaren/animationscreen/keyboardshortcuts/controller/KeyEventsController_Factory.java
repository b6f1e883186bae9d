/*
 * Creates KeyEventsController instances, which take no dependencies, so get() just calls
 * newInstance and returns a new controller each time.
 */
package com.weltaren.animationscreen.keyboardshortcuts.controller;

import dagger.internal.Factory;

public final class KeyEventsController_Factory implements Factory<KeyEventsController> {
  @Override
  public KeyEventsController get() {
    return newInstance();
  }

  public static KeyEventsController newInstance() {
    return new KeyEventsController();
  }

  /**
   * The factory holds no fields, so one shared instance is enough.
   */
  public static final class InstanceHolder {
    public static final KeyEventsController_Factory INSTANCE = new KeyEventsController_Factory();
  }
}
