/*
 * Dagger factory for TryItNowController, which needs no dependencies; every get call builds a new
 * controller.
 */
package com.weltaren.animationscreen.tryitnow.controller;

import dagger.internal.Factory;

public final class TryItNowController_Factory implements Factory<TryItNowController> {
  @Override
  public TryItNowController get() {
    return newInstance();
  }

  public static TryItNowController newInstance() {
    return new TryItNowController();
  }

  /**
   * One shared factory instance; it holds no state, so every caller can use it.
   */
  public static final class InstanceHolder {
    public static final TryItNowController_Factory INSTANCE = new TryItNowController_Factory();
  }
}
