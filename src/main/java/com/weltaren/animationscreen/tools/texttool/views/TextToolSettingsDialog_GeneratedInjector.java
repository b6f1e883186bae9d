/*
 * Injection entry the component implements; the dialog base class casts its component to it.
 */
package com.weltaren.animationscreen.tools.texttool.views;

public interface TextToolSettingsDialog_GeneratedInjector {
  void inject(TextToolSettingsDialog textToolSettingsDialog);
}
