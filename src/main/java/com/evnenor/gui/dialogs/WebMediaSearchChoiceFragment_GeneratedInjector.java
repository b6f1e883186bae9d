/*
 * Declares the injection entry point that supplies a WebMediaSearchChoiceFragment's dependencies.
 */
package com.evnenor.gui.dialogs;

public interface WebMediaSearchChoiceFragment_GeneratedInjector {
  void inject(WebMediaSearchChoiceFragment feResWebSearchChoiceDialog);
}
