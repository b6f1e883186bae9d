/*
 * Supplies a Boolean by delegating to the key module's provide method, which always returns true.
 * InstanceHolder keeps one shared factory that is created when the holder class is first used.
 */
package com.weltaren.animationscreen.slidesorter.viewmodels;

import dagger.internal.Factory;

public final class SlideSorterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provideEnabled is autoboxed to Boolean.
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return SlideSorterViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final SlideSorterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SlideSorterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
