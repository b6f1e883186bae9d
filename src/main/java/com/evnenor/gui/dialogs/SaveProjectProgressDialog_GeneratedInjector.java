/*
 * Declares one method that injects a SaveProjectProgressDialog's members.
 */
package com.evnenor.gui.dialogs;

public interface SaveProjectProgressDialog_GeneratedInjector {
  void injectMembers(SaveProjectProgressDialog saveProjectProgressDialog);
}
