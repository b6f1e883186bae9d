/*
 * Exposes the key module's boolean as a Factory, with get() boxing the value of
 * KeyModule.provide().
 */
package com.weltaren.animationscreen.collaboration.viewmodel;

import dagger.internal.Factory;

public final class CollaborationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return CollaborationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One shared stateless instance, created on first use of InstanceHolder.
   */
  public static final class InstanceHolder {
    public static final CollaborationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollaborationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
