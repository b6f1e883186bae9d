/*
 * Declares the single inject call that fills a PenWidthChoiceDialog's fields.
 */
package com.evnenor.gui.dialogs;

public interface PenWidthChoiceDialog_GeneratedInjector {
  void inject(PenWidthChoiceDialog penWidthChoiceDialog);
}
