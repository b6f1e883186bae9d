/*
 * Declares one method that injects a ShareOptionsDialog's members.
 */
package com.evnenor.gui.dialogs;

public interface ShareOptionsDialog_GeneratedInjector {
  void injectMembers(ShareOptionsDialog shareOptionsDialog);
}
