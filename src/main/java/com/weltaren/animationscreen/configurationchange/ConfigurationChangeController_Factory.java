/*
 * Builds ConfigurationChangeController objects for Dagger. get() delegates to newInstance(), which
 * calls the no-argument constructor, so each call returns a new controller.
 */
package com.weltaren.animationscreen.configurationchange;

import dagger.internal.Factory;

public final class ConfigurationChangeController_Factory implements Factory<ConfigurationChangeController> {
  @Override
  public ConfigurationChangeController get() {
    return newInstance();
  }

  public static ConfigurationChangeController newInstance() {
    return new ConfigurationChangeController();
  }

  /**
   * Holds one shared factory instance. The factory has no fields, so a single instance can serve
   * every caller.
   */
  public static final class InstanceHolder {
    public static final ConfigurationChangeController_Factory INSTANCE = new ConfigurationChangeController_Factory();
  }
}
