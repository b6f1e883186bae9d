/*
 * Declares the call that inject() uses, after casting the component, to fill the color picker
 * dialog's fields.
 */
package com.weltaren.animationscreen.objectcontextmenu;

public interface ObjectContextMenuColorPickerDialog_GeneratedInjector {
  void injectObjectContextMenuColorPickerDialog(ObjectContextMenuColorPickerDialog objectContextMenuColorPickerDialog);
}
