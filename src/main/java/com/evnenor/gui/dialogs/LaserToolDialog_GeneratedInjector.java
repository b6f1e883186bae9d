/*
 * Component entry point that injects dependencies into a LaserToolDialog.
 */
package com.evnenor.gui.dialogs;

public interface LaserToolDialog_GeneratedInjector {
  void inject(LaserToolDialog laserToolDialog);
}
