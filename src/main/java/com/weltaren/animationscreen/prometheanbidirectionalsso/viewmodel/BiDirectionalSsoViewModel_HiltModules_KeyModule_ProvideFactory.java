/*
 * Supplies the key module's flag as a Dagger Factory. get() boxes the result of the static
 * provide(), which forwards to KeyModule.provide() and therefore always yields true.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel;

import dagger.internal.Factory;

public final class BiDirectionalSsoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return BiDirectionalSsoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One shared instance, created when this holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final BiDirectionalSsoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BiDirectionalSsoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
