/*
 * Exposes ShortcutsViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean, so
 * get() returns the boxed true that provide() always yields.
 */
package com.weltaren.animationscreen.keyboardshortcuts.viewmodel;

import dagger.internal.Factory;

public final class ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeyModule();
  }

  public static boolean provideKeyModule() {
    return ShortcutsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The factory holds no fields, so this single shared instance can serve every caller.
   */
  public static final class InstanceHolder {
    public static final ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
