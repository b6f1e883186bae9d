/*
 * Declares one method that injects a SaveOrDiscardUserDialog's members.
 */
package com.evnenor.gui.dialogs;

public interface SaveOrDiscardUserDialog_GeneratedInjector {
  void injectMembers(SaveOrDiscardUserDialog saveOrDiscardUserDialog);
}
