/*
 * Lists projects from the app's local project store, starting at the store's base directory.
 * doOpenFolder runs a single background job on a one-thread pool that reads the folder's entries
 * from disk, either building its children from scratch or merging them into children it already
 * holds, then sorts files and folders, puts folders first and reports the result. Cancellation and
 * release go through the pool, and long loops stop early once the worker thread is interrupted.
 * Files need no download, so loading one reports completion at once.
 */
package com.evnenor.cloudservices.dirLoaders;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObjectsComparator;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.SortingType;
import com.evnenor.utility.threadpool.ThreadPoolManager;
import com.evnenor.utility.threadpool.ThreadPoolRunnable;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.storage.IProjectsStoreManager;
import com.weltaren.common.storage.projectutils.ProjectObjectConverterKt;
import com.weltaren.homescreen.recoverproject.ProjectRecoveryUtilityKt;

import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 *  To cancel loading, use {@link #cancelLoading()}
 */
public class LocalDirectoryLoader extends DirectoryLoader
{
	@NonNull
	private final IProjectsStoreManager projectsStoreManager;

	/**
	 * Set by initRoot and replaced by setFolderContent after each completed load.
	 */
	private FolderObject currentFolder;
	private FolderObject rootFolder;
	/**
	 * Created lazily by doOpenFolder and set back to null by release, so a later open builds a new
	 * pool.
	 */
	private ThreadPoolManager threadPool = null;

	public LocalDirectoryLoader() {
		// With a null path the root keeps the name taken from its File.
		this(null);
	}

	public LocalDirectoryLoader(String folderPath) {
		InjectionEntryPoint ep = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class);
		projectsStoreManager = ep.getProjectsStoreManager();
		initRoot(folderPath, projectsStoreManager.getBaseDirectory());
	}

	@Override
	public void release() {
		if(threadPool != null)
		{
			threadPool.shutdown();
			threadPool = null;
		}
	}

	@Override
	public void cancelLoading()
	{
		if(threadPool != null)
		{
			threadPool.cancelAll();
		}
	}

	@Override
	public SourceType getSourceType() {
		return SourceType.SourceTypeLocalInternal;
	}

	@Override
	public FolderObject getRootFolder() {
		return rootFolder;
	}

	@Override
	public void doLoadFile(@NonNull FileObject file)
	{
		// There is no transfer step: completion is reported straight away.
		notifyFileCompleted(file);
	}

	@Override
	public void doLoadFolder(@NonNull FolderObject folder, @NonNull String query)
	{
	}

	@Override
	public void doOpenFolder(@NonNull FolderObject folder)
	{
		if (threadPool == null){
			// One thread, so folder loads run one after another in submit order.
			threadPool = new ThreadPoolManager(1);
		}
		// Cancels any earlier load before queuing this one.
		cancelLoading();

		Runnable loadFolder = new Runnable() {
			@Override
			public void run() {
				if(folder.isEmpty()){
					// nothing known yet: build the contents from disk
					boolean viewRoot = folder.equals(rootFolder);
					Pair<List<File>, List<File>> contents = DirectoryLoaderUtilityKt.loadFolderEntries(folder.getPath(), viewRoot);
					List<File> fileFiles = contents.first;
					List<File> fileFolders = contents.second;

					// The folder's sorting type is converted to a SortingType before building the
					// comparator.
					SortingType sortingType = SortingType.fromInterface(folder.getSortingType());
					ProjectObjectsComparator comparator = new ProjectObjectsComparator(sortingType);

					//add all project files from local
					List<FileObject> resultMainFolderFiles = LocalDirectoryLoader.this.convertFiles(fileFiles);
					Collections.sort(resultMainFolderFiles, comparator);

					//create folder objects for all folder found in local
					List<FolderObject> resultMainFolderFolders = createFolders(fileFolders);
					Collections.sort(resultMainFolderFolders, comparator);
					// concatLists puts folders before files, e.g. files [a, b] and folders [X]
					// give [X, a, b].
					List resultMainFolderListChildren = concatLists(resultMainFolderFiles, resultMainFolderFolders);

					//update folder object children
					setFolderContent(folder, resultMainFolderListChildren);

				} else {
					// reload, reusing the already known children
					List content = loadFolderContents(folder, true);
					setFolderContent(folder, content);
				}
			}
		};

		threadPool.submit(new ThreadPoolRunnable(loadFolder));
	}

	@Override
	public void refresh(){}

	@Override
	public Collection<ISortingType> getSortingTypes() {
		return Arrays.asList(SortingType.values());
	}

	@Override
	public FolderObject getCurrentFolder() {
		return currentFolder;
	}

	@WorkerThread
	public List convertFiles(@NonNull List<File> files) {
		// Stops on interruption and returns the objects converted so far, so a canceled load can
		// yield a partial list.
		List filesList = new ArrayList<>();
		for (File file : files) {

			if (isCancelled()) {
				break;
			}

			filesList.add(ProjectObjectConverterKt.createProjectObject(file));
		}
		return filesList;
	}

	public void initRoot(String folderPath, File rootFile) {
		// currentFolder starts as the root as well.
		rootFolder = new FolderObject<>(rootFile);
		if( folderPath != null )
		{
			rootFolder.setName(folderPath);
		}
		currentFolder = rootFolder;
	}

	private boolean isCancelled(){
		// Only reflects interruption of the thread running the load.
		return Thread.currentThread().isInterrupted();
	}

	private List concatLists(List files, List folders){
		List result = new ArrayList();
		result.addAll(folders);
		result.addAll(files);
		return result;
	}

	private List loadFolderContents(FolderObject folder, boolean loadSubFoldersPreview) {

		boolean viewRoot = folder.equals(rootFolder);
		Pair<List<File>, List<File>> contents = DirectoryLoaderUtilityKt.loadFolderEntries(folder.getPath(), viewRoot);
		List<File> fileFiles = contents.first;
		List<File> fileFolders = contents.second;

		// Known files that are no longer on disk are dropped from this list, and files that match
		// are taken out of fileFiles, so only new files are converted below.
		List folderContent = folder.getFiles();// files
		removeMatchingFiles(fileFiles, folderContent);
		List<FileObject> resultListFiles = convertFiles(fileFiles);
		if(!resultListFiles.isEmpty()){
			folderContent.addAll(resultListFiles);
		}

		List foldersContent = folder.getFolders(); // folders
		removeMatchingFiles(fileFolders, foldersContent);
		// Sub-folders are reloaded one level deep only, because loadChildren passes false.
		if(loadSubFoldersPreview){
			loadChildren(foldersContent);
		}
		// An empty store folder already known is dropped before new folders are added;
		// createFolders skips new ones itself.
		removeRecoveryFolder(foldersContent);

		List<FolderObject> resultListFolders = createFolders(fileFolders);
		if(!resultListFolders.isEmpty()){
			foldersContent.addAll(resultListFolders);
		}

		ProjectObjectsComparator comparator = new ProjectObjectsComparator((SortingType)folder.getSortingType());
		Collections.sort(folderContent, comparator);
		Collections.sort(foldersContent, comparator);

		return concatLists(folderContent, foldersContent);
	}

	private List<FolderObject> createFolders(List<File> fileFolders) {

		List<FolderObject> createdFolders = new ArrayList<>();
		for(File file: fileFolders){
			if (isCancelled()) {
				break;
			}

			FolderObject folder = new FolderObject<>(file);
			// Each new sub-folder gets its own files loaded as a preview of its contents.
			List<File> fileFiles = DirectoryLoaderUtilityKt.loadFolderEntries(folder.getPath(), true).first;

			if(!fileFiles.isEmpty()){
				List<FileObject> folderChildren = convertFiles(fileFiles);
				if(!folderChildren.isEmpty()){
					folder.setChildren(folderChildren);
				}
			}

			// A store folder with no project files is left out of the listing.
			if(ProjectRecoveryUtilityKt.isInStoreFolder(folder) && folder.isEmpty()){
				continue;
			}

			createdFolders.add(folder);
		}

		return createdFolders;
	}

    private void loadChildren(List<FolderObject> folders){

		for(FolderObject childFolder: folders)
		{
			List folderContent = loadFolderContents(childFolder, false);
			childFolder.setChildren(folderContent);
		}
    }

    /**
     * For each known object, finds the first disk entry it matches; e.g. content [A, B] and disk
     * [a] with A matching a leave content [A] and an empty disk list, so each File matches at most
     * one object.
     */
    private void removeMatchingFiles(List<File> folderFiles, List folderContent){

		Iterator iter = folderContent.iterator();
		while (iter.hasNext())
		{
			FileObject fileObject = (FileObject) iter.next();
			boolean isAvailable = false;

			Iterator fileIterator = folderFiles.iterator();
			while (fileIterator.hasNext())
			{
				File file = (File) fileIterator.next();
				isAvailable = fileObject.matchesFile(file);
				if(isAvailable){
					fileIterator.remove();
					break;
				}
			}
			if(!isAvailable){
				iter.remove();
			}
		}
    }

    private void setFolderContent(FolderObject folder, List folderContent){

		// A canceled load returns here, so its result never replaces the folder's children or
		// currentFolder.
		if( isCancelled() )
		{
			return;
		}

		if(folder.equals(rootFolder)) {
			// equals can hold for a different instance, so the field is pointed at the loaded
			// object.
			rootFolder = folder; // update the root folder
		}

		folder.setChildren(folderContent);
		currentFolder = folder;
		notifyFolderLoaded(folder.getChildren());
	}

	private void removeRecoveryFolder(List<FolderObject> foldersContent) {
		for (FolderObject folder : foldersContent) {
			if (ProjectRecoveryUtilityKt.isInStoreFolder(folder) && folder.isEmpty()) {
				// Breaking straight after the removal keeps the for-each loop from continuing over
				// a list it has just changed, so at most one folder is removed.
				foldersContent.remove(folder);
				break;
			}
		}
	}
}
