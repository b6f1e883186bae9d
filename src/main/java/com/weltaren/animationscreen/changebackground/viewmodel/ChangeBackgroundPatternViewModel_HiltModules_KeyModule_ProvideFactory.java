/*
 * Dagger factory that supplies the view model key module's flag: get() boxes provideEnabled(),
 * which forwards to KeyModule.provide() and so yields true. One shared instance sits in
 * InstanceHolder.
 */
package com.weltaren.animationscreen.changebackground.viewmodel;

import dagger.internal.Factory;

public final class ChangeBackgroundPatternViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return ChangeBackgroundPatternViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final ChangeBackgroundPatternViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeBackgroundPatternViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
