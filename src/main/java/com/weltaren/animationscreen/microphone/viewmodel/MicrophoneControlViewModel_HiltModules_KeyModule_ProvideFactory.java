/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. get() boxes the static result, which
 * is always true.
 */
package com.weltaren.animationscreen.microphone.viewmodel;

import dagger.internal.Factory;

public final class MicrophoneControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MicrophoneControlViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE on first access to this holder class, so one shared factory is made
   * lazily.
   */
  public static final class InstanceHolder {
    public static final MicrophoneControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicrophoneControlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
