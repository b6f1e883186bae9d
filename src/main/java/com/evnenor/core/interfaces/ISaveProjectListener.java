package com.evnenor.core.interfaces;

import com.evnenor.utility.Filesystem;

/**
 * Save progress callbacks; a save ends with onItemSaved, onSaveCancelled or onSaveFailed.
 */
public interface ISaveProjectListener
{
  void onSaveStarted();
  void onItemSaved(Filesystem.IItem item);
  void onSaveCancelled();
  void onSaveFailed();
}
