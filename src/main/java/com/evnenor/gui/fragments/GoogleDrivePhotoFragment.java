/*
 * Narrows the Google Drive browser to folders and images, and reports each finished download's
 * local path to an optional listener. Both constructors ask the base class for immediate
 * folder-only selection, so the current folder starts loading once a network connection is found.
 */
package com.evnenor.gui.fragments;

import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.gui.adapters.exportgrid.FileElement;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class GoogleDrivePhotoFragment extends GoogleDriveFragment {
    public OnPhotoDownloadedListener photoListener;

    public interface OnPhotoDownloadedListener {
        void onPhotoDownloaded(String mediaUri);
    }

    public GoogleDrivePhotoFragment(DialogFragment dialogFragment, GridView sourcesGridView, InsertDialogMode mode) {
        super(dialogFragment, sourcesGridView, mode, true);
    }

    public GoogleDrivePhotoFragment(DialogFragment dialogFragment, String title, GridView sourcesGridView, String rootFolderId, InsertDialogMode mode) {
        super(dialogFragment, title, sourcesGridView, rootFolderId, mode, true);
    }

    @Override
    public List<FileElement> toFileElements(List<FileObject> files) {
        // Filters after the base conversion, so removed non-image files still stay in
        // fileObjectsByElement; folders and image types are kept.
        List<FileElement> fileElements = super.toFileElements(files);
        Iterator<FileElement> it = fileElements.iterator();
        while (it.hasNext()) {
            ResourceType type = it.next().getDataType().resourceType;
            if (type != ResourceType.Folder && !CloudServiceUtility.isImage(type)) {
                it.remove();
            }
        }
        return fileElements;
    }

    @Override
    public void postFileDownloaded(FileElement element, int position, File localFile) {
        super.postFileDownloaded(element, position, localFile);
        // The base handling runs first. The listener, when set, then receives the absolute path of
        // the downloaded file.
        if (this.photoListener != null) {
            this.photoListener.onPhotoDownloaded(localFile.getAbsolutePath());
        }
    }

    public void setPhotoDownloadedListener(OnPhotoDownloadedListener listener) {
        this.photoListener = listener;
    }
}
