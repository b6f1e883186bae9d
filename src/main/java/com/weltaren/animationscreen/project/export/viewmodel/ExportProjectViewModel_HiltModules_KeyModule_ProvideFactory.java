/*
 * Wraps the static provide() of ExportProjectViewModel_HiltModules.KeyModule as a
 * Factory<Boolean>, and get() boxes its result, which is always true.
 */
package com.weltaren.animationscreen.project.export.viewmodel;

import dagger.internal.Factory;

public final class ExportProjectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ExportProjectViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * One shared instance, created when InstanceHolder is first loaded, is enough because the
     * factory holds no state.
     */
    public static final ExportProjectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportProjectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
