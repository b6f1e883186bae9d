/*
 * Declares the single inject call that fills an OpenProjectDialog's fields.
 */
package com.evnenor.gui.dialogs;

public interface OpenProjectDialog_GeneratedInjector {
  void inject(OpenProjectDialog openProjectDialog);
}
