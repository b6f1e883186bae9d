/*
 * Exposes the key module's constant as a Dagger factory: get boxes the result of the static
 * provide, which forwards to KeyModule.provide and so always yields true.
 */
package com.weltaren.animationscreen.tools.texttool.viewmodels;

import dagger.internal.Factory;

public final class TextToolViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return TextToolViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * One shared instance; the factory holds no state, so a single object serves every caller.
     */
    public static final TextToolViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextToolViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
