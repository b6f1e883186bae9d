/*
 * Declares the single inject call that fills a PencilHardnessDialog's fields.
 */
package com.evnenor.gui.dialogs;

public interface PencilHardnessDialog_GeneratedInjector {
  void inject(PencilHardnessDialog pencilHardnessDialog);
}
