/*
 * Injection entry point that fills a CameraFrameSettingsFragment's dependencies.
 */
package com.weltaren.animationscreen.cameraframe.views;

public interface CameraFrameSettingsFragment_GeneratedInjector {
  void inject(CameraFrameSettingsFragment cameraFrameSettingsFragment);
}
