/*
 * Injection entry point that Hilt_ShapeToolChoiceDialog calls on its component.
 */
package com.weltaren.animationscreen.tools.shapetool.views;

public interface ShapeToolChoiceDialog_GeneratedInjector {
  void inject(ShapeToolChoiceDialog shapeToolChoiceDialog);
}
