/*
 * Exposes KeyModule.provide as a Factory<Boolean>, so get() always returns a boxed true.
 * InstanceHolder keeps one shared factory, built when the holder class is first loaded.
 */
package com.weltaren.animationscreen.cameraframe;

import dagger.internal.Factory;

public final class CameraFrameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return CameraFrameViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final CameraFrameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraFrameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
