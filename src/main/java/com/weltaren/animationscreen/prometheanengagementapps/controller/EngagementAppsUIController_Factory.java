/*
 * Creates an EngagementAppsUIController with no dependencies. Both get() and newInstance()
 * construct a new controller on every call.
 */
package com.weltaren.animationscreen.prometheanengagementapps.controller;

import dagger.internal.Factory;

public final class EngagementAppsUIController_Factory implements Factory<EngagementAppsUIController> {
  @Override
  public EngagementAppsUIController get() {
    return newInstance();
  }

  public static EngagementAppsUIController newInstance() {
    return new EngagementAppsUIController();
  }

  /**
   * One shared factory, created on first use of the holder. It has no fields, so every caller can
   * reuse it.
   */
  public static final class InstanceHolder {
    public static final EngagementAppsUIController_Factory INSTANCE = new EngagementAppsUIController_Factory();
  }
}
