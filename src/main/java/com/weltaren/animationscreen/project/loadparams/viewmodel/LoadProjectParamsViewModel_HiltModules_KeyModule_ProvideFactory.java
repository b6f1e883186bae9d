/*
 * Exposes the static provide() of LoadProjectParamsViewModel_HiltModules.KeyModule as a
 * Factory<Boolean>, and get() boxes its result, which is always true.
 */
package com.weltaren.animationscreen.project.loadparams.viewmodel;

import dagger.internal.Factory;

public final class LoadProjectParamsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return LoadProjectParamsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The factory keeps no fields, so this single lazily loaded instance can serve every request.
     */
    public static final LoadProjectParamsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoadProjectParamsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
