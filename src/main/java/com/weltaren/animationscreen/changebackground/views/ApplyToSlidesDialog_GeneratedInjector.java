/*
 * Component interface whose inject call supplies ApplyToSlidesDialog's dependencies.
 */
package com.weltaren.animationscreen.changebackground.views;

public interface ApplyToSlidesDialog_GeneratedInjector {
  void inject(ApplyToSlidesDialog applyToSlidesDialog);
}
