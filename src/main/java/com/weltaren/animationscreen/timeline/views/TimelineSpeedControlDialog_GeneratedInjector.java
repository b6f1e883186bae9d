/*
 * Injection entry point that Hilt_TimelineSpeedControlDialog calls on its component.
 */
package com.weltaren.animationscreen.timeline.views;

public interface TimelineSpeedControlDialog_GeneratedInjector {
  void inject(TimelineSpeedControlDialog timelineSpeedControlDialog);
}
