/*
 * Exposes the key module's boolean as a Factory, with get() boxing the value that provideEnabled
 * reads from KeyModule.provide().
 */
package com.weltaren.animationscreen.collaboration.viewmodel;

import dagger.internal.Factory;

public final class CollaborationJoinAudioPermissionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return CollaborationJoinAudioPermissionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds one shared instance, created on first use of InstanceHolder; the factory has no state,
   * so a single instance serves all callers.
   */
  public static final class InstanceHolder {
    public static final CollaborationJoinAudioPermissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollaborationJoinAudioPermissionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
