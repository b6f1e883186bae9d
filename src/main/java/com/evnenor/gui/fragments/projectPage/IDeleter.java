/*
 * Contract for deleting file objects. A listener hears that deletion started, which files were
 * deleted, and any per-file failure. It also defines a three-value deletion state.
 */
package com.evnenor.gui.fragments.projectPage;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;

import java.util.List;

public interface IDeleter {

  enum DeletionState {
    IN_PROGRESS, FINISHED, FINISHED_WITH_ERROR
  }

  interface OnDeleteListener {
    void onDeleted(List<FileObject> deletedFiles);
    void onDeleteFailed(FileObject file, String message);
    void onDeleteStarted();
  }


  void delete(List<FileObject> files, OnDeleteListener listener);
}
