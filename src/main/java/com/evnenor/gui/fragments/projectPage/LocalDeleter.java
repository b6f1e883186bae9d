/*
 * Deletes local files on a new background thread and reports on the caller's thread through a
 * Handler. Subclasses override deleteWithHandler and reuse notifyListener for that delivery.
 */
package com.evnenor.gui.fragments.projectPage;

import android.os.Handler;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.weltaren.common.storage.fileutils.FileOperationsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalDeleter implements IDeleter {

  @Override
  public void delete(List<FileObject> files, OnDeleteListener listener) {
    // A no-argument Handler binds to the calling thread's Looper, so delete must be called on a
    // thread that has one.
    final Handler handler = new Handler();
    if (listener != null) {
      listener.onDeleteStarted();
    }
    deleteWithHandler(files, handler, listener);
  }

  public void deleteWithHandler(final List<FileObject> files, final Handler handler, final OnDeleteListener listener) {
    final List< File > fileInstances = new ArrayList<>();
    for (FileObject file : files) {
      fileInstances.add(new File(file.getPath()));
    }

    // Each call starts its own thread, and the calling thread does not wait for it.
    Thread thread = new Thread(() -> deleteFilesInBackground(fileInstances, handler, files, listener));
    thread.start();
  }

  public final void deleteFilesInBackground(List< File > files, Handler handler, List<FileObject> fileObjects, OnDeleteListener listener) {
    FileOperationsKt.deleteFiles(files);
    // Passes the whole input list to the listener after deleteFiles returns.
    notifyListener(handler, fileObjects, listener);
  }

  // Delivers the result on the handler's thread
  public void notifyListener(Handler handler, final List<FileObject> deletedFiles, final OnDeleteListener listener) {
    handler.post(() -> {
      // The null check runs on the handler's thread, inside the posted task.
      if (listener != null) {
        listener.onDeleted(deletedFiles);
      }
    });
  }

}
