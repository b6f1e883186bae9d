package com.weltaren.animationscreen.cameraframe;

/**
 * Holds the class name of {@link CameraFrameViewModel}, used as its map key.
 */
public final class CameraFrameViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Fully qualified class name of the view model.
   */
   public static String viewModelClassName = "com.weltaren.animationscreen.cameraframe.CameraFrameViewModel";
}
