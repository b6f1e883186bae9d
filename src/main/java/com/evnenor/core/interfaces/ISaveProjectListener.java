package com.evnenor.core.interfaces;

import com.evnenor.utility.Filesystem;

/**
 * Save progress callbacks; a save ends with either onSaveFinished or onSaveFailed.
 */
public interface ISaveProjectListener
{
  void onSaveStarted();
  void onItemSaved(Filesystem.IItem item);
  void onSaveFinished();
  void onSaveFailed();
}
