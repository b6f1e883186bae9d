/*
 * Single method that switches a project to a given MCCRecordingMode.
 */
package com.evnenor.core.interfaces;

import com.evnenor.core.recording.enums.MCCRecordingMode;

public interface IProjectRecordingModeSwitcher
{
  void setRecordingMode(MCCRecordingMode mode);
}
