/*
 * Declares one method that injects a SaveProjectWithNewNameDialog's members.
 */
package com.evnenor.gui.dialogs;

public interface SaveProjectWithNewNameDialog_GeneratedInjector {
  void injectMembers(SaveProjectWithNewNameDialog saveProjectWithNewNameDialog);
}
