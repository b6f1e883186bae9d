/*
 * Declares the single inject call through which the dialog's members receive their dependencies.
 */
package com.weltaren.animationscreen.exportoptions.views;

public interface ExportOptionsDialog_GeneratedInjector {
  void inject(ExportOptionsDialog exportOptionsDialog);
}
