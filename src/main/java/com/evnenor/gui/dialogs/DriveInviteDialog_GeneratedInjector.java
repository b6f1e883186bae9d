/*
 * Declares the one hook through which a `DriveInviteDialog` receives its dependencies.
 */
package com.evnenor.gui.dialogs;

public interface DriveInviteDialog_GeneratedInjector {
  void injectMembers(DriveInviteDialog driveInviteDialog);
}
