/*
 * Supplies the key module's boolean through the Factory interface: get() boxes provideKey(), which
 * forwards to KeyModule.provide() and yields true. InstanceHolder keeps one shared instance,
 * created when first used.
 */
package com.weltaren.animationscreen.workspaces.viewmodel;

import dagger.internal.Factory;

public final class WorkspaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static boolean provideKey() {
    return WorkspaceViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final WorkspaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkspaceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
