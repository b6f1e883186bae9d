/*
 * Deletes Google Drive files in one asynchronous batch request by their ids, reusing
 * LocalDeleter's delivery of the result on a handler. The callback reports the files whose ids
 * came back as deleted, and the authorization callback reports none.
 */
package com.evnenor.gui.fragments.projectPage;

import android.os.Handler;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.IGDriveFileObject;
import com.evnenor.cloudservices.googledrive.EEGoogleDriveClient;
import com.evnenor.sources.googledrive.GoogleDriveClient;
import com.evnenor.sources.googledrive.clientcallback.IAuthorizationListener;
import com.evnenor.sources.googledrive.clientcallback.IOnBatchDeleteCallback;

import java.util.ArrayList;
import java.util.List;

public class GDriveDeleter extends LocalDeleter {

  @Override
  public void deleteWithHandler(List<FileObject> files, final Handler handler, final OnDeleteListener listener) {
    GoogleDriveClient googleDriveClient = new EEGoogleDriveClient();
    final List<FileObject> completedList = files;

    List<String> idList = new ArrayList<>(files.size());
    for (FileObject file : files) {
      // Every entry must implement IGDriveFileObject, otherwise this cast throws.
      idList.add(((IGDriveFileObject) file).getId());
    }

    googleDriveClient.deleteBatchAsync(idList, new IOnBatchDeleteCallback() {
      @Override
      public void onBatchDeleted(List deletedIds) {
        List< FileObject > deletedList = new ArrayList<>();
        // A null id list is reported as an empty deletion list.
        if (deletedIds != null) {
          // If the counts match, all input files are reported without checking ids. For example, 3
          // files and 3 returned ids report all 3.
          if (deletedIds.size() == files.size()) {
            deletedList = completedList;
          } else {
            // Report only the files whose ids came back as deleted
            for (FileObject file : completedList) {
              if (deletedIds.contains(((IGDriveFileObject) file).getId())) {
                deletedList.add(file);
              }
            }
          }
        }

        notifyListener(handler, deletedList, listener);
      }
    }, new IAuthorizationListener() {
      @Override
      public void onAuthorized() {
        // Authorization events report an empty list, so the listener still gets an answer.
        notifyListener(handler, new ArrayList<FileObject>(), listener);
      }
    });
  }
}
