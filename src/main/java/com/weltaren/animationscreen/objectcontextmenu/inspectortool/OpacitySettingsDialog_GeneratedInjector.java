package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

/**
 * Declares the method that the opacity dialog's inject() calls through its component.
 */
public interface OpacitySettingsDialog_GeneratedInjector {
  void injectOpacitySettingsDialog(OpacitySettingsDialog opacitySettingsDialog);
}
