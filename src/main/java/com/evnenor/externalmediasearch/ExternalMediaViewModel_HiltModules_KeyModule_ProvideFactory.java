/*
 * Exposes KeyModule.provide as a Dagger factory: get() boxes the result of provideEnabled, which
 * is always true.
 */
package com.evnenor.externalmediasearch;

import dagger.internal.Factory;

public final class ExternalMediaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return ExternalMediaViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The shared factory instance is created when InstanceHolder is first loaded.
     */
    public static final ExternalMediaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExternalMediaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
