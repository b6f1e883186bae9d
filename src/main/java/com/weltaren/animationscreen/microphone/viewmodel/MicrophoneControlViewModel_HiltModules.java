/*
 * Holds two Dagger modules for the microphone view model: an empty binding module and a key module
 * whose provide() returns true.
 */
package com.weltaren.animationscreen.microphone.viewmodel;

import dagger.Module;

public final class MicrophoneControlViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
