/*
 * Dagger factory for a Boolean flag. get() boxes provideKey's result, which only forwards
 * KeyModule.isEnabled and is therefore always true. InstanceHolder keeps a single shared factory,
 * created when the holder class is first loaded.
 */
package com.weltaren.homescreen.recoverproject;

import dagger.internal.Factory;

public final class RecoverProjectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static boolean provideKey() {
    return RecoverProjectViewModel_HiltModules.KeyModule.isEnabled();
  }

  public static final class InstanceHolder {
    public static final RecoverProjectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecoverProjectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
