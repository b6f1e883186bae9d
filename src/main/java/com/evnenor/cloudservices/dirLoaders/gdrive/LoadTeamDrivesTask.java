/*
 * Lists one page of items with no folder id or order, using only the page size and, for a next
 * page, the folder's stored token. Results are built as children of the params' folder and passed
 * on with the new token; failures go to the list-fail and authorization-fail callbacks.
 */
package com.evnenor.cloudservices.dirLoaders.gdrive;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveMetadataHelper;
import com.evnenor.sources.googledrive.clientcallback.IListFolderContentCallback;

import java.util.List;

public class LoadTeamDrivesTask extends LoadFolderTask {

    @Override
    public void startListing(LoadFolderParams params) {
        client.listFolderPageAsync(params.getPageSize(),
                params.isNextPage() ? params.getFolder().getPageToken() : null,
                new IListFolderContentCallback() {
                    @Override
                    public void onFolderContent(List elements, String nextPageToken) {
                        // The folder in the params still supplies the parent and the local path
                        // base for each created item.
                        final List files = GDriveMetadataHelper.createFileObjects(elements, params.getFolder());
                        if (params.getListSuccessCallback() != null) {
                            params.getListSuccessCallback().onListSuccess(files, nextPageToken);
                        }
                    }

                    @Override
                    public void onListFailed() {
                        if (params.getListFailCallback() != null) {
                            params.getListFailCallback().onListFail();
                        }
                    }
                },
                () -> {
                    if (params.getAuthorizationFailCallback() != null) {
                        params.getAuthorizationFailCallback().onAuthorizationFailed();
                    }
                });
    }

}
