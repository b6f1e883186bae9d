/*
 * Dagger factory for the DebugInfoViewModel key flag. get boxes the result of provideKey, which
 * always returns true through KeyModule.isEnabled, and InstanceHolder holds one shared factory.
 */
package com.valteTra.dialogs.compose;

import dagger.internal.Factory;

public final class DebugInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static boolean provideKey() {
    return DebugInfoViewModel_HiltModules.KeyModule.isEnabled();
  }

  public static final class InstanceHolder {
    public static final DebugInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebugInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
