/*
 * Component interface whose inject call supplies BackgroundPatternSizeDialog's dependencies.
 */
package com.weltaren.animationscreen.changebackground.views;

public interface BackgroundPatternSizeDialog_GeneratedInjector {
  void inject(BackgroundPatternSizeDialog backgroundPatternSizeDialog);
}
