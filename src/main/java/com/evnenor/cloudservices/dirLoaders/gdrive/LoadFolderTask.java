/*
 * Serves as the base for Drive listing tasks, which report a page of files with its next-page
 * token, a list failure or an authorization failure. doLoad rebuilds the params with wrappers that
 * drop each callback after cancel. It then passes them to the subclass's startListing, which runs
 * the request on the task's client. Cancel both sets the flag and calls cancelAllTasks on that
 * client.
 */
package com.evnenor.cloudservices.dirLoaders.gdrive;

import com.evnenor.cloudservices.googledrive.EEGoogleDriveClient;

import java.util.List;

public abstract class LoadFolderTask extends BaseLoadTask<LoadFolderParams> {

    public interface IListSuccessCallback {
        void onListSuccess(List files, String pageToken);
    }

    public interface IListFailCallback {
        void onListFail();
    }

    public final EEGoogleDriveClient client = new EEGoogleDriveClient();

    @Override
    public void cancel() {
        super.cancel();
        client.cancelAllTasks();
    }

    public abstract void startListing(LoadFolderParams params);

    @Override
    public void doLoad(LoadFolderParams params) {
        // Wrap the callbacks so they are skipped once the task is canceled
        startListing(new LoadFolderParams(
                params.getFolder(),
                params.getPageSize(),
                params.isNextPage(),
                (files, pageToken) -> notifyListSuccess(params, files, pageToken),
                () -> notifyListFail(params),
                () -> notifyAuthFail(params)));
    }

    public final void notifyListSuccess(LoadFolderParams params, List files, String pageToken) {
        // The caller's callback runs only if the task is still not canceled when the result
        // arrives.
        runIfNotCanceled(() -> {
            if (params.getListSuccessCallback() != null) {
                params.getListSuccessCallback().onListSuccess(files, pageToken);
            }
        });
    }

    public final void notifyListFail(LoadFolderParams params) {
        runIfNotCanceled(() -> {
            if (params.getListFailCallback() != null) {
                params.getListFailCallback().onListFail();
            }
        });
    }

    public final void notifyAuthFail(LoadFolderParams params) {
        runIfNotCanceled(() -> {
            if (params.getAuthorizationFailCallback() != null) {
                params.getAuthorizationFailCallback().onAuthorizationFailed();
            }
        });
    }

}
