/*
 * Base for directory loaders. The public load, search and download calls store the listener in a
 * weak reference and hand the work to the abstract do methods, and subclasses report results
 * through the notify helpers. Each notify helper reads the reference and skips the callback if no
 * listener was set or it has been collected. One folder listener and one file listener are held at
 * a time, so each new request's listener replaces the previous one.
 */
package com.evnenor.cloudservices.dirLoaders;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;

import java.lang.ref.WeakReference;
import java.util.List;

abstract class DirectoryLoader implements IDirectoryLoader
{
    /**
     * Being weak, it does not keep the listener alive; callers must hold a strong reference
     * themselves for as long as they want callbacks.
     */
    public WeakReference<FolderLoadListener> folderListener = new WeakReference<>(null);
    public WeakReference<FileLoadListener> fileListener = new WeakReference<>(null);

    public DirectoryLoader()
    {
    }

    @Override
    public void searchFolderWithListener(final FolderObject folder, final String query, final FolderLoadListener listener)
    {
        // Replaced before the search starts, so results that arrive later from an earlier request
        // also reach this new listener.
        folderListener = new WeakReference<>(listener);
        doLoadFolder(folder, query);
    }

    @Override
    public void loadFolderWithListener(final FolderObject folder, final FolderLoadListener listener)
    {
        folderListener = new WeakReference<>(listener);
        doOpenFolder(folder);
    }

    @Override
    public void downloadFileWithListener(final FileObject file, final FileLoadListener listener)
    {
        fileListener = new WeakReference<>(listener);
        doLoadFile(file);
    }

    public abstract void doLoadFolder(FolderObject folder, String query);

    public abstract void doOpenFolder(FolderObject folder);

    public abstract void doLoadFile(FileObject file);

    public boolean isOutOfSpaceError(String message)
    {
        // Matches ENOSPC or UnzipErrorNoFreeSpace anywhere in the message; a null message gives
        // false.
        return message != null && (message.contains("ENOSPC") || message.contains("UnzipErrorNoFreeSpace"));
    }

    public void notifyFolderLoaded(final List loadedChildren)
    {
        final FolderLoadListener folderListener = this.folderListener.get();
        if (folderListener != null)
        {
            folderListener.onFolderContentsLoaded(loadedChildren);
        }
    }

    public void notifyFolderUpdated(final List loadedChildren)
    {
        final FolderLoadListener folderListener = this.folderListener.get();
        if (folderListener != null)
        {
            folderListener.onFolderContentsUpdated(loadedChildren);
        }
    }

    /**
     * Reports the given state through onFolderLoadFailed.
     */
    public void notifyFolderState(final FolderObject folder, final LoadingState error)
    {
        final FolderLoadListener folderListener = this.folderListener.get();
        if (folderListener != null)
        {
            folderListener.onFolderLoadFailed(folder, error);
        }
    }

    /**
     * Calls onFileLoadStarted, so this marks the start of the file load, not its end.
     */
    public void notifyFileReady(final FileObject file)
    {
        final FileLoadListener fileListener = this.fileListener.get();
        if (fileListener != null)
        {
            fileListener.onFileLoadStarted(file);
        }
    }

    public void notifyFileCompleted(final FileObject file)
    {
        final FileLoadListener fileListener = this.fileListener.get();
        if (fileListener != null)
        {
            fileListener.onFileLoaded(file);
        }
    }

    public void notifyFileProgress(final FileObject file, final int progress)
    {
        final FileLoadListener fileListener = this.fileListener.get();
        if (fileListener != null)
        {
            fileListener.onFileProgress(file, progress);
        }
    }

    public void notifyFileState(final FileObject file, final LoadingState error)
    {
        // Delegates with an empty message, so the listener always receives a non-null string.
        notifyFileStateWithMessage(file, error, "");
    }

    public void notifyFileStateWithMessage(final FileObject file, final LoadingState error, String message)
    {
        final FileLoadListener fileListener = this.fileListener.get();
        if (fileListener != null)
        {
            fileListener.onFileLoadError(file, error, message);
        }
    }
}
