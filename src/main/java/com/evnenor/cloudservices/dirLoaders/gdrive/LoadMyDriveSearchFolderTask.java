/*
 * Variant of the My Drive listing that sends the query string given at construction through
 * listFolderSortedAsync, in place of the folder id. Page size, next-page token and order still
 * come from the params' folder. Results are still built as children of that folder, so their local
 * paths sit under it.
 */
package com.evnenor.cloudservices.dirLoaders.gdrive;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveMetadataHelper;
import com.evnenor.sources.googledrive.clientcallback.IListFolderContentCallback;

import java.util.List;

public class LoadMyDriveSearchFolderTask extends LoadMyDriveFolderTask {

    public final String searchQuery;

    public LoadMyDriveSearchFolderTask(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public void startListing(LoadFolderParams params) {
        // Failures and authorization failures reach the wrapped callbacks from doLoad exactly as
        // in the parent class.
        client.listFolderSortedAsync(searchQuery,
                params.getPageSize(),
                params.isNextPage() ? params.getFolder().getPageToken() : null,
                toOrderType(params.getFolder()),
                new IListFolderContentCallback() {
                    @Override
                    public void onFolderContent(List elements, String nextPageToken) {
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
