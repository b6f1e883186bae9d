/*
 * Declares what every directory source offers: its root and current folder, sorting types,
 * refresh, cancellation and cleanup, plus listener-based calls to download a file, search a folder
 * or load a folder. Progress and results come back through FileLoadListener and
 * FolderLoadListener.
 */
package com.evnenor.cloudservices.dirLoaders;

import androidx.annotation.NonNull;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;

import java.util.Collection;
import java.util.List;

/**
 *  To cancel loading, use {@link #cancelLoading()}
 */
public interface IDirectoryLoader
{
	SourceType getSourceType();

	FolderObject getRootFolder();

    void refresh();

	Collection<ISortingType> getSortingTypes();

	FolderObject getCurrentFolder();

	/**
	 * Receives the start, progress, completion or failure of one file download.
	 */
	interface FileLoadListener
	{
		void onFileLoadStarted(FileObject file);
		void onFileLoaded(FileObject file);
		void onFileLoadError(FileObject file, LoadingState state, String message);
		void onFileProgress(FileObject file, int progress);
	}

	/**
	 * Declares no methods.
	 */
	interface IMainFolder {}

	/**
	 * Contents-loaded carries a full replacement list, contents-updated carries a further page,
	 * and failure carries the LoadingState that caused it.
	 */
	interface FolderLoadListener
	{
		void onFolderContentsLoaded(List<FileObject> files);
		void onFolderContentsUpdated(List<FileObject> files);
		void onFolderLoadFailed(FolderObject folder, LoadingState state);
	}

	void downloadFileWithListener(@NonNull FileObject file, @NonNull FileLoadListener listener);

	void searchFolderWithListener(@NonNull FolderObject folder, @NonNull String query, @NonNull FolderLoadListener listener);

	// cancels previous load
	void loadFolderWithListener(@NonNull FolderObject folder, @NonNull FolderLoadListener listener);

	// cancels all on going load, such as file downloads and folder loading
	void cancelLoading();

	// clean up resources
	void release();
}
