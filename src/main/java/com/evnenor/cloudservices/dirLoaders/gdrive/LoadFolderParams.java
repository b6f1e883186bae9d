/*
 * Holds the inputs of one Drive folder listing request. Each is a public final field set once by
 * the constructor, and each has a getter that returns the same value, so callers may read either.
 */
package com.evnenor.cloudservices.dirLoaders.gdrive;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFolderObject;

/**
 * Bundles the folder to list, the page size, whether the next page is asked for, and the
 * callbacks, any of which may be null.
 */
public class LoadFolderParams implements ILoadParams {

    public final GDriveFolderObject folder;
    /**
     * Stored as given, with no range check on zero or negative values.
     */
    public final int pageSize;
    public final boolean nextPage;
    public final LoadFolderTask.IListSuccessCallback listSuccessCallback;
    public final LoadFolderTask.IListFailCallback listFailCallback;
    public final IAuthorizationFailCallback authorizationFailCallback;

    /**
     * Nothing is checked or copied here, so a null folder or null callbacks are kept as they are.
     */
    public LoadFolderParams(GDriveFolderObject folder,
                            int pageSize,
                            boolean nextPage,
                            LoadFolderTask.IListSuccessCallback listSuccessCallback,
                            LoadFolderTask.IListFailCallback listFailCallback,
                            IAuthorizationFailCallback authorizationFailCallback) {
        this.folder = folder;
        this.pageSize = pageSize;
        this.nextPage = nextPage;
        this.listSuccessCallback = listSuccessCallback;
        this.listFailCallback = listFailCallback;
        this.authorizationFailCallback = authorizationFailCallback;
    }

    public GDriveFolderObject getFolder() {
        return folder;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    /**
     * May be null, like the other two callback getters, so check it before calling it.
     */
    public LoadFolderTask.IListSuccessCallback getListSuccessCallback() {
        return listSuccessCallback;
    }

    public LoadFolderTask.IListFailCallback getListFailCallback() {
        return listFailCallback;
    }

    public IAuthorizationFailCallback getAuthorizationFailCallback() {
        return authorizationFailCallback;
    }
}
