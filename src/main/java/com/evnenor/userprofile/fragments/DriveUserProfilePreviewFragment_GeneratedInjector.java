/*
 * Hilt entry point that injects DriveUserProfilePreviewFragment's fields.
 */
package com.evnenor.userprofile.fragments;

public interface DriveUserProfilePreviewFragment_GeneratedInjector {
  void injectFragment(DriveUserProfilePreviewFragment driveUserProfilePreviewFragment);
}
