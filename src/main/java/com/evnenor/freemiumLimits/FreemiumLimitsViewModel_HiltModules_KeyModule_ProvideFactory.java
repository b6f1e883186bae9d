/*
 * Dagger factory for the Boolean that KeyModule.provide returns, which is always true. get() boxes
 * the result of the static provideEnabled. InstanceHolder keeps one shared factory, created when
 * the holder class is first loaded.
 */
package com.evnenor.freemiumLimits;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FreemiumLimitsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return FreemiumLimitsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final FreemiumLimitsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FreemiumLimitsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
