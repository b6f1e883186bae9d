/*
 * Listens for folder events from an IDirectoryLoader. It gets the loaded item list, or on failure
 * the folder that failed together with its LoadingState. All three callbacks are final, so
 * subclasses cannot change how these events are handled.
 */
package com.evnenor.gui.adapters.localprojects;

import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;

import java.util.List;

class FoldersNavigationController$4 implements IDirectoryLoader.FolderLoadListener {
    @Override
    public final void onFolderContentsLoaded(List list) {
        throw null;
    }

    /**
     * Updated folder contents are ignored; only loads and load failures are handled.
     */
    @Override
    public final void onFolderContentsUpdated(List list) {
    }

    @Override
    public final void onFolderLoadFailed(FolderObject folderObject, LoadingState loadingState) {
        throw null;
    }
}
