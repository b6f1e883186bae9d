/*
 * Lists one page of a Drive folder's children in the order given by the folder's sorting type. The
 * request uses the folder id, the page size and, for a next page, the folder's stored page token.
 * Results are converted to FileObjects under the folder and passed on with the new page token.
 * Failures and authorization failures go to the matching callbacks, which doLoad has wrapped to
 * respect cancel.
 */
package com.evnenor.cloudservices.dirLoaders.gdrive;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveMetadataHelper;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.SortingType;
import com.evnenor.sources.googledrive.OrderType;
import com.evnenor.sources.googledrive.clientcallback.IListFolderContentCallback;

import java.util.List;

public class LoadMyDriveFolderTask extends LoadFolderTask {

    @Override
    public void startListing(LoadFolderParams params) {
        // The stored page token is only used when the next page is requested
        client.listFolderContentAsync(params.getFolder().getId(),
                params.getPageSize(),
                params.isNextPage() ? params.getFolder().getPageToken() : null,
                toOrderType(params.getFolder()),
                new IListFolderContentCallback() {
                    @Override
                    public void onFolderContent(List elements, String nextPageToken) {
                        // Each converted item gets a local path under the listed folder, and that
                        // folder is set as its parent.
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

    public OrderType toOrderType(GDriveFolderObject dir) {
        // The folder's sorting type must be a SortingType; a null one makes the switch throw
        // NullPointerException.
        final SortingType sortingType = (SortingType) dir.getSortingType();
        switch (sortingType) {
            case NEWEST:
                return OrderType.Newest;
            case OLDEST:
                return OrderType.Oldest;
            case NAME_A_TO_Z:
                return OrderType.NameAscending;
            case NAME_Z_TO_A:
                return OrderType.NameDescending;
        }
        // Reached only if a SortingType constant has no case above; all four current constants are
        // handled.
        return OrderType.NameAscending;
    }

}
