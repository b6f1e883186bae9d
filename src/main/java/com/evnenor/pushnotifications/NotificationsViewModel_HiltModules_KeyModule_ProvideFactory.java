/*
 * Supplies the key module's constant true as a boxed Boolean through Dagger's Factory interface.
 * The static provide forwards to the key module, and InstanceHolder keeps one shared instance of
 * this factory.
 */
package com.evnenor.pushnotifications;

import dagger.internal.Factory;

public final class NotificationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return NotificationsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, because class initialization in Java is lazy.
     */
    public static final NotificationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
