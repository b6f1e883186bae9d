/*
 * Presents a Google Drive folder as a grid of selectable elements, downloads the files picked from
 * it, and uploads exported files into the folder being shown. A CustomGDriveDirectoryLoader does
 * the listing and downloading and calls back into this fragment. The fragment turns each Drive
 * FileObject into a FileElement for the grid adapter and records the pair in fileObjectsByElement,
 * so later downloads and path lookups can find the Drive object again. Folder results arrive
 * through onFolderContentsLoaded, and reloadDirectory then asks the loader to refresh while the
 * folder still holds a page token. Uploads go through GoogleDriveUploadManager, and their
 * progress, success and failure are posted to the main thread to drive a progress dialog.
 */
package com.evnenor.gui.fragments;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.evnenor.analytics.AnalyticsExportTypes;
import com.evnenor.analytics.AnalyticsImportSource;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.CloudServiceDataType;
import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.dirLoaders.GDriveDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.IGDriveFileObject;
import com.evnenor.cloudservices.googledrive.GoogleDriveUploadManager;
import com.evnenor.evnenor.R;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.gui.dialogs.BaseSourceDialogListener;
import com.evnenor.sources.interfaces.IUploadCallback;
import com.weltaren.common.storage.fileutils.FileOperationsKt;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleDriveFragment extends CloudBaseFragment implements IDirectoryLoader.FolderLoadListener, BaseSourceDialogListener {
    /**
     * Links each grid element produced by toFileElements back to its Drive object. requestDownload
     * and getSelectedPaths look elements up here, so lookups depend on FileElement equality and
     * hashing.
     */
    public final Map<FileElement, FileObject> fileObjectsByElement = new HashMap();
    /**
     * Uses the routing subclass so download and folder callbacks reach the listener that started
     * them.
     */
    public final GDriveDirectoryLoader directoryLoader = new CustomGDriveDirectoryLoader();
    /**
     * Folder this fragment lists, searches and uploads into. The constructor fixes it to either
     * the loader's root or a folder built from a given id.
     */
    public final GDriveFolderObject currentFolder;
    /**
     * Created in uploadFile after the upload has already started, and reset to null when
     * dismissed, so every upload callback checks it for null before use.
     */
    public IProgressDialog progressDialog;
    public final GoogleDriveUploadManager uploadManager;

    /**
     * Directory loader that forwards file callbacks to the listener registered for each file
     * and folder callbacks to the last folder listener.
     */
    public static class CustomGDriveDirectoryLoader extends GDriveDirectoryLoader {
        /**
         * Holds one folder listener at a time. Each load or search call replaces it, so results go
         * to whoever asked last.
         */
        public IDirectoryLoader.FolderLoadListener folderListener;
        /**
         * One pending listener per file. Entries are removed on completion or error, so any later
         * event for that file finds no listener and is dropped.
         */
        public final Map<FileObject, IDirectoryLoader.FileLoadListener> fileListeners = new HashMap();

        public CustomGDriveDirectoryLoader() {
        }

        @Override
        public void notifyFileProgress(FileObject file, int progress) {
            // Events for files that were not started through downloadFileWithListener find no
            // listener and are ignored.
            IDirectoryLoader.FileLoadListener listener = this.fileListeners.get(file);
            if (listener != null) {
                listener.onFileProgress(file, progress);
            }
        }

        @Override
        public void notifyFileReady(FileObject file) {
            IDirectoryLoader.FileLoadListener listener = this.fileListeners.get(file);
            if (listener != null) {
                // The ready notification is forwarded as onFileLoadStarted.
                listener.onFileLoadStarted(file);
            }
        }

        @Override
        public void notifyFileCompleted(FileObject file) {
            IDirectoryLoader.FileLoadListener listener = this.fileListeners.get(file);
            if (listener != null) {
                listener.onFileLoaded(file);
            }
            this.fileListeners.remove(file);
        }

        @Override
        public void notifyFileStateWithMessage(FileObject file, LoadingState state, String message) {
            IDirectoryLoader.FileLoadListener listener = this.fileListeners.get(file);
            if (listener != null) {
                listener.onFileLoadError(file, state, message);
            }
            this.fileListeners.remove(file);
        }

        @Override
        public void downloadFileWithListener(FileObject file, IDirectoryLoader.FileLoadListener listener) {
            // Registered before the superclass starts the download, so notifications raised while
            // it starts already find the listener.
            this.fileListeners.put(file, listener);
            super.downloadFileWithListener(file, listener);
        }

        @Override
        public void notifyFolderState(FolderObject folder, LoadingState state) {
            IDirectoryLoader.FolderLoadListener folderLoadListener = this.folderListener;
            if (folderLoadListener != null) {
                // Every folder state report, whatever its value, is passed on as a load failure.
                folderLoadListener.onFolderLoadFailed(folder, state);
            }
        }

        @Override
        public void notifyFolderLoaded(List fileObjects) {
            // Results go to the listener of the latest load or search; with none registered they
            // are dropped.
            IDirectoryLoader.FolderLoadListener folderLoadListener = this.folderListener;
            if (folderLoadListener != null) {
                folderLoadListener.onFolderContentsLoaded(fileObjects);
            }
        }

        @Override
        public void loadFolderWithListener(FolderObject folder, IDirectoryLoader.FolderLoadListener listener) {
            // Stored before delegating, so folder callbacks raised during the super call reach
            // this listener.
            this.folderListener = listener;
            super.loadFolderWithListener(folder, listener);
        }

        @Override
        public void searchFolderWithListener(FolderObject folder, String query, IDirectoryLoader.FolderLoadListener listener) {
            this.folderListener = listener;
            super.searchFolderWithListener(folder, query, listener);
        }
    }

    /**
     * Reopens the folder of the last entry in pendingUploads: its path becomes the title and its
     * id the root folder id. With no entries both are null, so the other constructor starts at the
     * loader's root folder.
     */
    public GoogleDriveFragment(DialogFragment dialogFragment, GridView sourcesGridView, InsertDialogMode insertMode, boolean isOnlyFolderSelection) {
        this(dialogFragment, pendingUploads.isEmpty() ? null : pendingUploads.get(pendingUploads.size() - 1).getPath(), sourcesGridView, pendingUploads.isEmpty() ? null : pendingUploads.get(pendingUploads.size() - 1).getId2(), insertMode, isOnlyFolderSelection);
    }

    public GoogleDriveFragment(DialogFragment dialogFragment, String title, GridView sourcesGridView, String rootFolderId, InsertDialogMode insertMode, boolean isOnlyFolderSelection) {
        super(dialogFragment, title, sourcesGridView, insertMode);
        setFolderNames(dialogFragment);
        this.uploadManager = new GoogleDriveUploadManager();
        // A given id yields a new folder object whose path is the root path plus the title. For
        // example, root path "/drive" and title "Docs" give "/drive/Docs". isSearchEnabled later
        // tests this path.
        if (rootFolderId != null) {
            GDriveFolderObject gDriveFolderObject = new GDriveFolderObject(rootFolderId);
            this.currentFolder = gDriveFolderObject;
            gDriveFolderObject.setPath(this.directoryLoader.getRootFolder().getPath() + File.separator + title);
        } else {
            this.currentFolder = this.directoryLoader.getRootFolder();
        }
        // Folder-only selection finishes at once, which in turn loads currentFolder when a
        // connection is available.
        if (isOnlyFolderSelection) {
            onSelectionFinished();
        }
    }

    @Override
    public void onFolderContentsUpdated(List<FileObject> files) {
        this.cloudListener.onPositionChanged(4);
        if (this.cloudListener.isActive()) {
            // Converting the files records them in fileObjectsByElement, but the adapter's own
            // element list is not replaced here. The adapter is only redrawn before
            // reloadDirectory checks for another page.
            List<FileElement> mappedFiles = toFileElements(files);
            for (FileElement file : mappedFiles) {
                isAlreadyQueued(file);
            }
            this.sourcesAdapter.notifyDataSetChanged();
            reloadDirectory();
        }
    }

    @Override
    public void onFolderContentsLoaded(List<FileObject> files) {
        // Nothing happens until the adapter has an element list. Selections made before the reload
        // are carried over by id2: ids of selected elements are collected first, then any new
        // element with a matching id2 is marked selected. For example, if "a" was selected and the
        // reload returns "a" and "b", only the new "a" is selected.
        if (this.sourcesAdapter.getElements() != null) {
            ArrayList alreadySelectedFiles = new ArrayList();
            for (FileElement element : (List<FileElement>) this.sourcesAdapter.getElements()) {
                if (element.selected) {
                    alreadySelectedFiles.add(element.getId2());
                }
            }
            List<FileElement> mappedFiles = toFileElements(files);
            for (FileElement file : mappedFiles) {
                if (alreadySelectedFiles.contains(file.getId2())) {
                    file.selected = true;
                }
            }
            setElements(mappedFiles);
            if (this.cloudListener.isActive()) {
                this.sourcesAdapter.notifyDataSetChanged();
            }
            this.cloudListener.setConfirmEnabled(files.isEmpty());
            // XOR with true negates the test. Loading is reported false when currentFolder is the
            // root folder or has the team drives folder's id, and true for any other folder.
            this.cloudListener.onLoadingChanged(true ^ (this.currentFolder.equals(this.directoryLoader.getRootFolder()) || this.currentFolder.getId().equals(this.directoryLoader.getTeamDrivesFolder().getId())));
            reloadDirectory();
        }
    }

    @Override
    public void onFolderLoadFailed(FolderObject folder, LoadingState state) {
        this.cloudListener.onPositionChanged(4);
        this.cloudListener.onLoadingStarted();
    }

    public List<FileElement> toFileElements(List<FileObject> files) {
        List<FileElement> result = new ArrayList<>();
        for (FileObject file : files) {
            // Entries that are not IGDriveFileObject are skipped, so the result can be shorter
            // than the input.
            if (file instanceof IGDriveFileObject) {
                FileElement element = toFileElement((IGDriveFileObject) file);
                result.add(element);
                this.fileObjectsByElement.put(element, file);
            }
        }
        return result;
    }

    public final FileElement toFileElement(IGDriveFileObject file) {
        CloudServiceDataType dataType = new CloudServiceDataType();
        dataType.resourceType = file.getResourceType();
        dataType.name = file.getName();
        CloudServiceUtility.assignIcon(dataType, this.insertMode);
        // The element path is prefixed with the fragment title: title "Docs" and file "a.png" give
        // "Docs/a.png". With no title it is just "a.png".
        String path = this.title == null ? file.getName() : this.title + "/" + file.getName();
        FileElement result = new FileElement(null, dataType, path, file.getName());
        result.setId(file.getId());
        // getModifiedDate() must be non-null here; it is stored as epoch milliseconds.
        result.setModified(file.getModifiedDate().getTime());
        result.setParentId(file.getParentId());
        return result;
    }

    public final String getRootFolderName(DialogFragment dialogFragment) {
        return dialogFragment.getString(R.string.V1);
    }

    /**
     * Cancels by the id that uploadFileInFolder returned. The dialog and button arguments only fit
     * the click-listener signature used in uploadFile.
     */
    public final void cancelUpload(double uploadId, DialogInterface dialog, int which) {
        this.uploadManager.cancelUpload(uploadId);
    }

    public final void uploadFile(final String path, final boolean deleteSource, final AnalyticsExportTypes exportTypes) {
        // Upload callbacks can come from other threads, so every UI step is posted through this
        // main-thread handler.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The upload starts before the progress dialog exists, so a UI step that runs first finds
        // progressDialog null and is skipped.
        final double uploadId = this.uploadManager.uploadFileInFolder(path, this.currentFolder.getId(), new IUploadCallback() {
            @Override
            public void onUploadInitiated() {
                handler.post(() -> {
                    if (GoogleDriveFragment.this.progressDialog != null) {
                        // Passes -2, DialogInterface.BUTTON_NEGATIVE, with null text and a null
                        // listener once the upload is under way.
                        GoogleDriveFragment.this.progressDialog.setButton(-2, null, null);
                    }
                });
            }

            private void dismissProgressDialog() {
                if (GoogleDriveFragment.this.progressDialog != null) {
                    GoogleDriveFragment.this.progressDialog.dismiss();
                }
                // Cleared even when already null, so later callbacks of this upload skip their
                // dialog updates.
                GoogleDriveFragment.this.progressDialog = null;
            }

            private void showUploadProgress(int progress) {
                if (GoogleDriveFragment.this.progressDialog != null) {
                    // Progress values switch the dialog from indeterminate to a measured bar.
                    GoogleDriveFragment.this.progressDialog.setIndeterminate(false);
                    GoogleDriveFragment.this.progressDialog.setProgress(progress);
                }
            }

            private void onUploadError(String message) {
                dismissProgressDialog();
                GoogleDriveFragment.this.postErrorDialog(KnownError.SourceUploadFailed, null, "GD upload failed: " + message, null);
            }

            private void onUploadFinished(AnalyticsExportTypes uploadedType) {
                AnalyticsUtility.getInstance().notifyExportStarted("Google Drive", uploadedType);
                dismissProgressDialog();
                GoogleDriveFragment.this.showWarningDialog();
                GoogleDriveFragment.this.dismissFragment();
            }

            @Override
            public void onUploadSuccess() {
                // When the caller asked for it, the source file is deleted on the callback's
                // thread before the finish step is posted.
                if (deleteSource) {
                    FileOperationsKt.deleteByPath(path);
                }
                handler.post(() -> onUploadFinished(exportTypes));
            }

            @Override
            public void onUploadFail(String message) {
                // Once the dialog fragment is no longer added, failures are ignored: no error
                // dialog is posted and the progress dialog is left as it is.
                if (!GoogleDriveFragment.this.dialogFragment.isAdded()) {
                    return;
                }
                handler.post(() -> onUploadError(message));
            }

            @Override
            public void onProgress(int progress) {
                handler.post(() -> showUploadProgress(progress));
            }
        });
        // The listener handed to the dialog captures uploadId, so it cancels exactly this upload.
        this.progressDialog = createProgressDialog(R.drawable.m0, R.string.U1, (dialog, w) -> {
            this.cancelUpload(uploadId, dialog, w);
        });
    }

    public final void requestDownload(final FileElement element, final int position) {
        FileObject fileObject = this.fileObjectsByElement.get(element);
        // A grid element with no recorded Drive object cannot be downloaded and is reported as
        // SourceDownloadFailed.
        if (fileObject != null) {
            this.directoryLoader.downloadFileWithListener(fileObject, new IDirectoryLoader.FileLoadListener() {
                @Override
                public void onFileLoadStarted(FileObject file) {
                    // The item's indicator is shown only on the ready callback and hidden by every
                    // later callback, including progress.
                    GoogleDriveFragment.setItemVisible(GoogleDriveFragment.this, true, position);
                }

                @Override
                public void onFileProgress(FileObject file, int progress) {
                    GoogleDriveFragment.setItemVisible(GoogleDriveFragment.this, false, position);
                    GoogleDriveFragment.this.updateProgress(progress, position);
                }

                @Override
                public void onFileLoaded(FileObject file) {
                    GoogleDriveFragment.setItemVisible(GoogleDriveFragment.this, false, position);
                    GoogleDriveFragment.this.postFileDownloaded(element, position, new File(file.getPath()));
                }

                @Override
                public void onFileLoadError(FileObject file, LoadingState state, String message) {
                    GoogleDriveFragment.setItemVisible(GoogleDriveFragment.this, false, position);
                    // Error mapping: Interrupted passes null error data, NoFreeSpaceOnDevice
                    // becomes NotEnoughFreeSpace, and any other state becomes
                    // SourceDownloadFailed.
                    GoogleDriveFragment.this.postUploadError(element, state == LoadingState.Interrupted ? null : state == LoadingState.NoFreeSpaceOnDevice ? new ErrorData(KnownError.NotEnoughFreeSpace) : new ErrorData(KnownError.SourceDownloadFailed));
                }
            });
            return;
        }
        postErrorDialog(KnownError.SourceDownloadFailed, null, "GoogleDriveFragment: requestDownload, fileObject is null.", null);
    }

    // Shows or hides the download indicator of the grid item at the given position.
    public final void setItemVisibility(boolean visible, int position) {
        // Only a non-negative result is used as a child index of the grid.
        int visiblePosition = toVisiblePosition(position);
        GridView gridView = this.gridView;
        if (visiblePosition > -1 && gridView != null) {
            final View view = gridView.getChildAt(visiblePosition).findViewById(R.id.Ob);
            if (view != null) {
                // Posted so the view change happens on the main thread, whichever thread calls
                // this.
                postToMainThread(() -> view.setVisibility(visible ? View.VISIBLE : View.GONE));
            }
        }
    }

    /**
     * Static forwarder used by the download listener in requestDownload.
     */
    public static void setItemVisible(GoogleDriveFragment source, boolean visible, int position) {
        source.setItemVisibility(visible, position);
    }

    public final void setFolderNames(DialogFragment dialogFragment) {
        // The root takes the same string resource as the upload progress dialog title, and My
        // Drive takes getRootFolderName.
        this.directoryLoader.getRootFolder().setName(dialogFragment.getString(R.string.U1));
        this.directoryLoader.getMyDriveFolder().setName(getRootFolderName(dialogFragment));
        this.directoryLoader.getTeamDrivesFolder().setName(dialogFragment.getString(R.string.W1));
    }

    public final void reloadDirectory() {
        // Refresh only runs while currentFolder has a page token and the listener is active. Both
        // folder callbacks end by calling this, so the check decides whether another refresh
        // follows each result.
        if (this.currentFolder.getPageToken() == null || !this.cloudListener.isActive()) {
            return;
        }
        this.cloudListener.onPositionChanged(0);
        this.directoryLoader.refresh();
    }

    public void loadCurrentFolder() {
        // Registers this fragment as the loader's single folder listener.
        this.directoryLoader.loadFolderWithListener(this.currentFolder, this);
    }

    @Override
    public void onVideoExported(File videoFile, IFile projectFile) {
        AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_MP4);
        // Exported media are deleted after a successful upload; only onProjectExported keeps its
        // file.
        uploadFile(videoFile.getAbsolutePath(), true, AnalyticsExportTypes.EXPORT_MP4);
    }

    @Override
    public void onImageExported(File imageFile, IFile projectFile) {
        AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_IMAGE);
        uploadFile(imageFile.getAbsolutePath(), true, AnalyticsExportTypes.EXPORT_IMAGE);
    }

    @Override
    public void onZipExported(File zipFile, IFile projectFile) {
        // Zip exports are recorded and uploaded under the EXPORT_IMAGE type.
        AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_IMAGE);
        uploadFile(zipFile.getAbsolutePath(), true, AnalyticsExportTypes.EXPORT_IMAGE);
    }

    @Override
    public void onProjectExported(File zipFile, IFile projectFile) {
        AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_PROJECT);
        uploadFile(zipFile.getAbsolutePath(), false, AnalyticsExportTypes.EXPORT_PROJECT);
    }

    @Override
    public void onPdfExported(File pdfFile, IFile projectFile) {
        AnalyticsUtility.getInstance().notifyExportCompleted(AnalyticsExportTypes.EXPORT_PDF);
        uploadFile(pdfFile.getAbsolutePath(), true, AnalyticsExportTypes.EXPORT_PDF);
    }

    @Override
    public void onElementSelected(FileElement element, int position) {
        // Choosing an element starts its download; selection flags are not changed here.
        requestDownload(element, position);
    }

    @Override
    public void addSelectedElement(FileElement file) {
        file.selected = true;
        // Keyed by id2, so selecting another element with the same id2 replaces the earlier one.
        this.selectedElements.put(file.getId2(), file);
    }

    @Override
    public Map<FileElement, String> getSelectedPaths() {
        // Keeps the iteration order of selectedElements. Each selected element must have a Drive
        // object in fileObjectsByElement; otherwise getPath is called on null and throws
        // NullPointerException.
        Map<FileElement, String> result = new LinkedHashMap<>();
        for (FileElement element : this.selectedElements.values()) {
            FileObject file = this.fileObjectsByElement.get(element);
            result.put(element, file.getPath());
        }
        return result;
    }

    @Override
    public List<FileElement> getSelectedElements() {
        return pendingUploads;
    }

    @Override
    public void setSourceMap(Map sources) {
        // The given map replaces the selection. Elements whose id2 is a key are marked selected,
        // while flags already set on other elements stay as they are.
        this.selectedElements = sources;
        for (FileElement element : (List<FileElement>) this.sourcesAdapter.getElements()) {
            if (this.selectedElements.containsKey(element.getId2())) {
                element.selected = true;
            }
        }
        this.sourcesAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isSelectable(FileElement element) {
        if (this.insertMode != InsertDialogMode.ChangeAvatar) {
            // Outside ChangeAvatar, Google's own document types can also be selected.
            return CloudServiceUtility.isGoogleDocument(element.getDataType().resourceType) || super.isSelectable(element);
        }
        // In ChangeAvatar mode only the base rule applies.
        return super.isSelectable(element);
    }

    @Override
    public boolean isSearchEnabled(DialogFragment dialogFragment) {
        // Search is allowed only under the My Drive path. With root path "/drive" and My Drive
        // named "Drive", any path starting "/drive/Drive" qualifies.
        return this.currentFolder.getPath().startsWith(this.directoryLoader.getRootFolder().getPath() + "/" + getRootFolderName(dialogFragment));
    }

    @Override
    public void onSearchSubmitted(String query) {
        this.directoryLoader.searchFolderWithListener(this.currentFolder, query, this);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // Stops any listing or download in progress after the base cancel handling.
        this.directoryLoader.cancelLoading();
    }

    @Override
    public void onSelectionFinished() {
        // Without a connection nothing is reported or loaded.
        if (checkNetworkConnection()) {
            if (this.directoryLoader.getRootFolder().equals(this.currentFolder)) {
                // At the root an empty path is reported; elsewhere the elements from
                // getSelectedElements are passed on. Either way the current folder is then loaded.
                this.cloudListener.onPathSelected("");
            } else {
                this.cloudListener.onElementsChanged(getSelectedElements());
            }
            loadCurrentFolder();
        }
    }

    @Override
    public void onDismiss() {
        this.directoryLoader.cancelLoading();
    }

    @Override
    public AnalyticsImportSource getImportSource(String path) {
        // The path is ignored; every import from here counts as Google Drive.
        return AnalyticsImportSource.GoogleDrive;
    }
}
