/*
 * Supplies the key module's flag as a Dagger Factory. get() boxes the static provide(), which
 * forwards to KeyModule.provide() and therefore always returns true.
 */
package com.weltaren.animationscreen.prometheanengagementapps.viewmodel;

import dagger.internal.Factory;

public final class EngagementAppsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return EngagementAppsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One shared instance, created on first use of this holder.
   */
  public static final class InstanceHolder {
    public static final EngagementAppsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EngagementAppsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
