/*
 * Dagger factory for a Boolean flag. get() boxes the result of provideKey, which forwards
 * KeyModule.isEnabled and so is always true. InstanceHolder keeps one shared factory, created when
 * the holder class first loads.
 */
package com.weltaren.homescreen.loadproject.viewmodel;

import dagger.internal.Factory;

public final class LoadProjectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static boolean provideKey() {
    return LoadProjectViewModel_HiltModules.KeyModule.isEnabled();
  }

  public static final class InstanceHolder {
    public static final LoadProjectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoadProjectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
