/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, so get() returns the boxed true that
 * provide() always yields.
 */
package com.weltaren.animationscreen.insertobjects.viewmodel;

import dagger.internal.Factory;

public final class ImportObjectsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeyModule();
  }

  public static boolean provideKeyModule() {
    return ImportObjectsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The factory holds no fields, so this single shared instance can serve every caller.
   */
  public static final class InstanceHolder {
    public static final ImportObjectsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImportObjectsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
