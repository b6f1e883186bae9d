/*
 * Declares the single injection entry point that inject() in the Hilt dialog base casts its
 * component to.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

public interface ObjectInspectorDialog_GeneratedInjector {
  void injectObjectInspectorDialog(ObjectInspectorDialog objectInspectorDialog);
}
