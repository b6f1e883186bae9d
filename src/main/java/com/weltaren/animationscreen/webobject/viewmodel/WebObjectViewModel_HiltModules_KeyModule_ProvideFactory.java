/*
 * Exposes the key module's constant as a Dagger factory: get boxes the result of the static
 * provide, which forwards to KeyModule.provide and so always yields true.
 */
package com.weltaren.animationscreen.webobject.viewmodel;

import dagger.internal.Factory;

public final class WebObjectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return WebObjectViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One shared instance; the factory holds no state, so a single object serves every caller.
   */
  public static final class InstanceHolder {
    public static final WebObjectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebObjectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
