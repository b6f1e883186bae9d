/*
 * Injection entry point that Hilt_SorterCustomDialog calls on its component.
 */
package com.weltaren.animationscreen.slidesorter.views;

public interface SorterCustomDialog_GeneratedInjector {
  void inject(SorterCustomDialog sorterCustomDialog);
}
