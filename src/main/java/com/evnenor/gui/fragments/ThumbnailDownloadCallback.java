/*
 * Receives the result of one thumbnail download started by DropboxFragment.generateThumbnails,
 * keeping the element and its local thumbnail path until the download reports back.
 */
package com.evnenor.gui.fragments;

import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.sources.dropbox.IThumbnailCallback;

class ThumbnailDownloadCallback implements IThumbnailCallback {
    public final DropboxFragment dropboxFragment;

    public final FileElement element;

    public final String path;

    public ThumbnailDownloadCallback(DropboxFragment dropboxFragment, FileElement fileElement, String path) {
        this.dropboxFragment = dropboxFragment;
        this.element = fileElement;
        this.path = path;
    }

    @Override // com.evnenor.sources.dropbox.IThumbnailCallback
    public void onSuccess() {
        // As in the cached-thumbnail branch, the element's name becomes the thumbnail path, and
        // the adapter refresh is posted only while the fragment is added.
        this.element.setName(this.path);
        this.element.selected = false;
        CloudBaseFragment dropboxFragment = this.dropboxFragment;
        dropboxFragment.postIfAdded(dropboxFragment.sourcesAdapter::notifyDataSetChanged);
    }

    @Override // com.evnenor.sources.dropbox.IThumbnailCallback
    public void onFailure() {
    }
}
