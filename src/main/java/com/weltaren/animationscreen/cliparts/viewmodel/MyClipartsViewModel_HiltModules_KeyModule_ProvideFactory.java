/*
 * Dagger factory for the MyClipartsViewModel key flag: get() boxes provideEnabled(), which returns
 * KeyModule.provide() and so is true. InstanceHolder keeps one shared factory for reuse.
 */
package com.weltaren.animationscreen.cliparts.viewmodel;

import dagger.internal.Factory;

public final class MyClipartsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return MyClipartsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final MyClipartsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyClipartsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
