/*
 * Declares the Hilt entry point that injects ProjectDetailsCustomDialogMainPage.
 */
package com.evnenor.gui.dialogs;

public interface ProjectDetailsCustomDialogMainPage_GeneratedInjector {
  void inject(ProjectDetailsCustomDialogMainPage projectDetailsCustomDialogMainPage);
}
