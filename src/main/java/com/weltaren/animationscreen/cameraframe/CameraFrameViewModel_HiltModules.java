/*
 * Hilt modules for CameraFrameViewModel. KeyModule.provide always returns true.
 */
package com.weltaren.animationscreen.cameraframe;

import dagger.Module;

public final class CameraFrameViewModel_HiltModules {
  @Module
  public static abstract class BindsModule {
  }

  @Module
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
