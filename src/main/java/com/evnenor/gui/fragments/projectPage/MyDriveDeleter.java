/*
 * Deletes My Drive presentations and folders with one REST call per item. One counter object
 * tracks the calls. Each failure is reported individually, and onDeleted fires with the full input
 * list once every request has answered.
 */
package com.evnenor.gui.fragments.projectPage;

import android.os.Handler;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.portal.webservice.api.FoldersClient;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyDriveDeleter extends LocalDeleter {

  /**
   * Replaced by each deleteWithHandler call and read by the request callbacks when they run, so
   * responses from an earlier, unfinished call count toward the newer batch.
   */
  private MyDriveDeleterCallback callback;

  @Override
  public void deleteWithHandler(List<FileObject> files, Handler handler, OnDeleteListener listener) {
    // totalCount includes every entry, but only projects and folders send requests. With 3 files
    // where one is neither type, the count stops at 2 and onDeleted never fires. An empty list
    // sends nothing, so onDeleted is never called. The listener must be non-null, because these
    // callbacks call it directly.
    this.callback = new MyDriveDeleterCallback(files.size(), listener, files);
    for (FileObject file : files) {
      if (file instanceof MyDriveProjectObject) {
        deletePresentation2((MyDriveProjectObject) file);
      } else if (file instanceof MyDriveFolderObject) {
        deleteFolder((MyDriveFolderObject) file);
      }
    }
  }

  public final void deleteFolder(MyDriveFolderObject folder) {
    FoldersClient client = new FoldersClient();
    ErrorFriendlyRestCallback<Void> folderCallback = new ErrorFriendlyRestCallback<Void>() {
      @Override
      public void onFail(int statusCode, String statusMsg) {
        // Reports the failed folder, then counts it as finished through the shared counter.
        callback.listener.onDeleteFailed(folder, statusMsg);
        callback.onFail(statusCode, statusMsg);
      }

      @Override
      public void onSuccess(Call<Void> call, Response<Void> response) {
        callback.onSuccess(call, response);
      }
    };
    // Folders shared with the user go to a separate endpoint.
    if (folder.getSourceType() == SourceType.SourceTypeMyDriveSharedWithMe) {
      client.deleteSharedWithMeFolder(folder.getFolderId(), folderCallback);
    } else {
      client.deleteFolder(folder.getFolderId(), folderCallback);
    }
  }

  public final void deletePresentation2(MyDriveProjectObject projectObject) {
    PresentationsClient presentationsApi = new PresentationsClient();
    presentationsApi.deletePresentation(projectObject.getCloudId(), new ErrorFriendlyRestCallback<Void>() {
      @Override
      public void onFail(int statusCode, String statusMsg) {
        callback.listener.onDeleteFailed(projectObject, statusMsg);
        // Counts directly on the shared counter, which has the same effect as
        // MyDriveDeleterCallback.onFail.
        callback.completedCount++;
        if (callback.completedCount == callback.totalCount) {
          // The list passed on includes items that failed.
          callback.listener.onDeleted(callback.files);
        }
      }

      @Override
      public void onSuccess(Call<Void> call, Response<Void> response) {
        callback.completedCount++;
        if (callback.completedCount == callback.totalCount) {
          callback.listener.onDeleted(callback.files);
        }
      }
    });
  }


  // Counts finished requests and reports once all of them have completed
  public class MyDriveDeleterCallback extends ErrorFriendlyRestCallback<Void> {

    /**
     * Number of responses needed before onDeleted is called.
     */
    private final int totalCount;
    private int completedCount = 0;
    private final OnDeleteListener listener;
    private final List<FileObject> files;

    public MyDriveDeleterCallback(int totalCount, OnDeleteListener listener, List<FileObject> files) {
      this.totalCount = totalCount;
      this.listener = listener;
      this.files = files;
    }

    @Override
    public void onFail(int statusCode, String statusMsg) {
      // A failure counts toward completion just like a success.
      completedCount++;
      if (completedCount == totalCount) {
        listener.onDeleted(files);
      }
    }

    @Override
    public void onSuccess(Call<Void> call, Response<Void> response) {
      completedCount++;
      if (completedCount == totalCount) {
        listener.onDeleted(files);
      }
    }
  }
}
