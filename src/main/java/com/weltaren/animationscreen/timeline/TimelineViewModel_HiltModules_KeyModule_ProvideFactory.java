/*
 * Wraps KeyModule.provide, which always returns true, as a Factory<Boolean>. get() boxes that
 * constant, and InstanceHolder keeps one shared instance.
 */
package com.weltaren.animationscreen.timeline;

import dagger.internal.Factory;

public final class TimelineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeyValue();
  }

  public static boolean provideKeyValue() {
    return TimelineViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is initialized on first use, so INSTANCE is created lazily without locking.
   */
  public static final class InstanceHolder {
    public static final TimelineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimelineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
