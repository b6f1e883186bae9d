/*
 * Declares the single hook through which a Dagger component fills the dependencies of a
 * CompassColorPickerDialog.
 */
package com.weltaren.animationscreen.drawinginstrument.views;

/**
 * This component injects dependencies.
 */
public interface CompassColorPickerDialog_GeneratedInjector {
  void inject(CompassColorPickerDialog compassColorPickerDialog);
}
