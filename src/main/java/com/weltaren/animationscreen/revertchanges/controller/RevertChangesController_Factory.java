/*
 * Creates a RevertChangesController with no dependencies. get() and newInstance() each return a
 * new controller per call.
 */
package com.weltaren.animationscreen.revertchanges.controller;

import dagger.internal.Factory;

public final class RevertChangesController_Factory implements Factory<RevertChangesController> {
  @Override
  public RevertChangesController get() {
    return newInstance();
  }

  public static RevertChangesController newInstance() {
    return new RevertChangesController();
  }

  /**
   * Shared factory, created lazily when this holder class loads. It has no fields.
   */
  public static final class InstanceHolder {
    public static final RevertChangesController_Factory INSTANCE = new RevertChangesController_Factory();
  }
}
