/*
 * Injection entry point that Hilt_ShapeSettingsDialog calls on its component.
 */
package com.weltaren.animationscreen.tools.shapetool.views;

public interface ShapeSettingsDialog_GeneratedInjector {
  void inject(ShapeSettingsDialog shapeSettingsDialog);
}
