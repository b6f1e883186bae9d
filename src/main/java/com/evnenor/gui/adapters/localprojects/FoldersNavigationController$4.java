package com.evnenor.gui.adapters.localprojects;

import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;

import java.util.List;

class FoldersNavigationController$4 implements IDirectoryLoader.FolderLoadListener {
    @Override
    public final void onFoldersLoaded(List list) {
        throw null;
    }

    /**
     * Refreshed folder lists are ignored; only loads and state changes are handled.
     */
    @Override
    public final void onFoldersRefreshed(List list) {
    }

    @Override
    public final void onFolderStateChanged(FolderObject folderObject, LoadingState loadingState) {
        throw null;
    }
}
