/*
 * Loads Google Drive folders, search results and files by turning each request into an ILoadTask
 * paired with params that carry success, error and unauthorized callbacks. startTask records every
 * task in runningTasks and calls load only when the network is up; each task's callbacks remove it
 * again, and cancelLoading cancels and clears them all. Folder and search results are filtered by
 * the allowed resource types, their folder becomes currentFolder, and the page is then either
 * stored as its children or appended to them. Outcomes reach listeners through the notify methods
 * inherited from DirectoryLoader.
 */
package com.evnenor.cloudservices.dirLoaders;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveMainFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.IGDriveFileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.SortingType;
import com.evnenor.cloudservices.dirLoaders.gdrive.ILoadParams;
import com.evnenor.cloudservices.dirLoaders.gdrive.ILoadTask;
import com.evnenor.cloudservices.dirLoaders.gdrive.LoadFileParams;
import com.evnenor.cloudservices.dirLoaders.gdrive.LoadFileTask;
import com.evnenor.cloudservices.dirLoaders.gdrive.LoadFolderParams;
import com.evnenor.cloudservices.dirLoaders.gdrive.LoadFolderTask;
import com.evnenor.cloudservices.dirLoaders.gdrive.LoadMainFolderTask;
import com.evnenor.cloudservices.dirLoaders.gdrive.LoadMyDriveFolderTask;
import com.evnenor.cloudservices.dirLoaders.gdrive.LoadMyDriveSearchFolderTask;
import com.evnenor.cloudservices.dirLoaders.gdrive.LoadTeamDrivesTask;
import com.evnenor.utility.NetworkConnectionStatus;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.storage.ICacheStoreManager;

import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 *  To cancel loading, use {@link #cancelLoading()}
 */
public class GDriveDirectoryLoader extends DirectoryLoader
{
	private static final SourceType sourceType = SourceType.SourceTypeGoogleDrive;

	@NonNull
	private final ICacheStoreManager cacheStoreManager;

	@NonNull
	private final Handler handler;

	/**
	 * Tasks started and not yet finished, failed or canceled; refresh only fetches another page
	 * while this is empty.
	 */
	private final List<ILoadTask> runningTasks = new ArrayList<>();

	@NonNull
	private final GDriveMainFolderObject mainFolder;

	@NonNull
	private final GDriveFolderObject myDriveFolder;

	@NonNull
	private final GDriveFolderObject teamDrivesFolder;

	@NonNull
	private GDriveFolderObject currentFolder;

	@NonNull
	private String searchQuery = "";

	/**
	 * Starts with every ResourceType, so nothing is filtered until setResourceTypes narrows it.
	 */
	@NonNull
	private final Set<ResourceType> resourceTypes = EnumSet.allOf(ResourceType.class);

	public GDriveDirectoryLoader() {
		super();
		// The cache store manager must be in place before createMainFolder, which asks it for the
		// root path.
		InjectionEntryPoint ep = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class);
		cacheStoreManager = ep.getCacheStoreManager();
		// The no-argument Handler binds to the calling thread's Looper, so construction needs a
		// thread that has one.
		handler = new Handler();
		mainFolder = createMainFolder();
		// Both sub-folders take their paths from the main folder, so the main folder has to be
		// built first.
		myDriveFolder = createMyDriveFolder(mainFolder.getPath());
		teamDrivesFolder = createTeamDrivesFolder(mainFolder.getPath());
		currentFolder = mainFolder;
	}

	@Override
	public void release() {}

	@Override
	public SourceType getSourceType() {
		return sourceType;
	}

	@Override
	public GDriveMainFolderObject getRootFolder() {
		return mainFolder;
	}

	@NonNull
	public GDriveFolderObject getMyDriveFolder() {
		return myDriveFolder;
	}

	@NonNull
	public GDriveFolderObject getTeamDrivesFolder() {
		return teamDrivesFolder;
	}

	@Override
	public void refresh()
	{
		// Fetches the next page only when no load is in flight and the current folder still holds
		// a non-empty page token; a folder whose last page came back without a token is never
		// refreshed.
		if(runningTasks.isEmpty() && currentFolder.getPageToken() != null && !currentFolder.getPageToken().isEmpty()) {

			// This callback appends the page to the existing children and sends an update instead
			// of replacing the contents.
			LoadFolderTask.IListSuccessCallback listCallback = createListCallback();

			if(searchQuery.isEmpty()) {
				startFolderLoad(currentFolder, 100, true, listCallback);
			} else {
				startSearch(currentFolder, searchQuery, true, listCallback);
			}
		}
	}

	@Override
	public Collection<ISortingType> getSortingTypes() {
		return Arrays.asList(SortingType.values());
	}

	@Override
	public FolderObject getCurrentFolder() {
		return currentFolder;
	}

	@Override
	public void doLoadFile(@NonNull FileObject file)
	{
		startFileDownload(file);
	}

	@Override
	public void doLoadFolder(@NonNull FolderObject folder, @NonNull String query)
	{
		// The query is kept so a later refresh pages through the same search rather than the plain
		// folder.
		searchQuery = query;
		cancelLoading();
		// The cast fails with ClassCastException for any folder that is not a GDriveFolderObject.
		startSearch((GDriveFolderObject) folder, query, false, this::onSearchLoaded);
	}

	@Override
	public void doOpenFolder(@NonNull FolderObject folder)
	{
		// Clearing the query makes refresh page through the folder listing again.
		searchQuery = "";
		cancelLoading();
		startFolderLoad((GDriveFolderObject) folder, 100, false, this::onFolderLoaded);
	}

	private void startFileDownload(FileObject file)
	{
		// Listeners hear that the file is about to load before the task is created or the network
		// is checked.
		notifyFileReady(file);

		IGDriveFileObject driveFile = (IGDriveFileObject) file;
		ILoadTask task = new LoadFileTask();
		// A canceled download is reported to listeners as Interrupted.
		task.setCanceledListener(() -> onFileInterrupted(task, file));
		startTask(task,
				new LoadFileParams(driveFile,
						(localFile) -> onFileDownloaded(task, file, localFile),
						(progress) -> onFileProgress(file, progress),
						(message) -> onFileLoadError(task, file, message)),
				() -> onFileNoInternet(file));
	}

	public void startFolderLoad(@NonNull GDriveFolderObject folder, int pageSize, boolean loadMore, LoadFolderTask.IListSuccessCallback listCallback)
	{
		ILoadTask task;
		// The task type is chosen by folder ID: the main folder lists the two fixed sub-folders,
		// the team drives ID lists team drives, and anything else, including myDriveFolder with ID
		// "root", uses LoadMyDriveFolderTask.
		if( folder.getId().equals(mainFolder.getId()) ) {
			task = new LoadMainFolderTask(myDriveFolder, teamDrivesFolder);
		} else if( folder.getId().equals(teamDrivesFolder.getId()) ) {
			task = new LoadTeamDrivesTask();
		} else {
			task = new LoadMyDriveFolderTask();
		}
		task.setCanceledListener(() -> onFolderLoadCanceled(task));
		LoadFolderParams params = new LoadFolderParams(folder, pageSize, loadMore,
				(files, token) -> onFolderNavigated(task, folder, listCallback, files, token),
				() -> onFolderLoadError(task, folder),
				() -> onFolderUnauthorized(task, folder));

		startTask(task, params, () -> onFolderNoInternet(folder));
	}

	/**
	 * Always requests pages of 100 and uses the search task whatever folder is given.
	 */
	private void startSearch(@NonNull GDriveFolderObject folder, @NonNull String query, boolean loadMore, LoadFolderTask.IListSuccessCallback listCallback) {
		ILoadTask task = new LoadMyDriveSearchFolderTask(query);
		task.setCanceledListener(() -> onSearchTaskDone(task));
		LoadFolderParams params = new LoadFolderParams(folder, 100, loadMore,
				(files, token) -> onSearchNavigated(task, folder, listCallback, files, token),
				() -> onSearchError(task, folder),
				() -> onSearchUnauthorized(task, folder));
		startTask(task, params, () -> onSearchNoInternet(folder));
	}

	private void startTask(ILoadTask task, ILoadParams params, Runnable noInternetCallback)
	{
		// The task is recorded before the network check, so it is taken out again when offline; in
		// that case load is never called and the no-internet callback runs on the calling thread.
		runningTasks.add(task);

		if(NetworkConnectionStatus.INSTANCE.isConnectedToNetwork()) {
			task.load(params);
		} else {
			runningTasks.remove(task);
			noInternetCallback.run();
		}
	}

	@Override
	public void cancelLoading()
	{
		// A task's cancel may run its canceled listener, which removes it from runningTasks;
		// iterating over a copy keeps the loop off the list being changed, and the final clear
		// drops anything left.
		List<ILoadTask> tasks = new ArrayList<>(runningTasks);
		for (ILoadTask task : tasks) {
			task.cancel();
		}
		runningTasks.clear();
	}

	private void onFolderLoaded(List<FileObject> files, String folderPageToken)
	{
		// Replaces the folder's page token and children with the first page.
		currentFolder.setPageToken( folderPageToken);
		currentFolder.setChildren(files);
		notifyFolderLoaded(files);
	}

	/**
	 * A null array clears the set, as does a call with no arguments, and then every file is
	 * filtered out of later results.
	 */
	public void setResourceTypes(ResourceType... filter)
	{
		List<ResourceType> arg = filter != null? Arrays.asList(filter) : Collections.emptyList();
		resourceTypes.clear();
		resourceTypes.addAll(arg);
	}

	/**
	 * Removes entries in place, so the list handed in must support removal through its iterator.
	 */
	private void filterByResourceTypes(@NonNull List<FileObject> files) {
		Iterator<FileObject> iter = files.iterator();
		while (iter.hasNext()) {
			FileObject f = iter.next();
			if(!resourceTypes.contains(f.getResourceType())) {
				iter.remove();
			}
		}
	}

	private void onFolderNavigated(ILoadTask task, GDriveFolderObject folder, LoadFolderTask.IListSuccessCallback listCallback, @NonNull List<FileObject> resultFiles, String folderPageToken) {
		runningTasks.remove(task);

		filterByResourceTypes(resultFiles);
		// Links the loaded folder under the current one when it is a child of it, before
		// currentFolder moves on.
		if(currentFolder.isParentOf(folder)) {
			folder.setParent(currentFolder);
		}
		// currentFolder must be set before the callback, because the list callbacks write the
		// token and children to currentFolder.
		currentFolder = folder;
		listCallback.onListSuccess(resultFiles, folderPageToken);
	}

	private LoadFolderTask.IListSuccessCallback createListCallback()
	{
		return this::onFolderListLoaded;
	}

	/**
	 * Used for later pages: the token is advanced and the new files are added to the children
	 * already held.
	 */
	private void onFolderListLoaded(List<FileObject> files, String folderPageToken)
	{
		currentFolder.setPageToken( folderPageToken);
		currentFolder.addChildren(files);
		notifyFolderUpdated(files);
	}

	private void onFolderLoadError(ILoadTask task, GDriveFolderObject folder) {
		runningTasks.remove(task);
		notifyFolderState(folder, LoadingState.UnknownError);
	}

	private void onFolderLoadCanceled(ILoadTask task) {
		runningTasks.remove(task);
	}

	private void onFolderUnauthorized(ILoadTask task, GDriveFolderObject folder) {
		runningTasks.remove(task);
		notifyFolderState(folder, LoadingState.ErrorUnauthorized);
	}

	private void onFolderNoInternet(GDriveFolderObject folder) {
		notifyFolderState(folder, LoadingState.NoInternetConnection);
	}

	private void onSearchLoaded(List<FileObject> files, String pageToken)
	{
		currentFolder.setPageToken( pageToken);
		currentFolder.setChildren(files);
		notifyFolderLoaded(files);
	}

	private void onSearchError(ILoadTask task, GDriveFolderObject folder) {
		runningTasks.remove(task);
		notifyFolderState(folder, LoadingState.UnknownError);
	}

	private void onSearchTaskDone(ILoadTask task) {
		runningTasks.remove(task);
	}

	private void onSearchUnauthorized(ILoadTask task, GDriveFolderObject folder) {
		runningTasks.remove(task);
		notifyFolderState(folder, LoadingState.ErrorUnauthorized);
	}

	private void onSearchNavigated(ILoadTask task, GDriveFolderObject folder, LoadFolderTask.IListSuccessCallback listCallback, @NonNull List<FileObject> resultFiles, String nextPageToken) {
		runningTasks.remove(task);

		filterByResourceTypes(resultFiles);
		if(currentFolder.isParentOf(folder)) {
			folder.setParent(currentFolder);
		}

		currentFolder = folder;
		listCallback.onListSuccess(resultFiles, nextPageToken);
	}

	private void onSearchNoInternet(GDriveFolderObject folder) {
		notifyFolderState(folder, LoadingState.NoInternetConnection);

	}

	private void onFileProgress(FileObject file, int progress) {
		notifyFileProgress(file, progress);
	}

	private void onFileLoadError(ILoadTask task, FileObject file, String message) {
		runningTasks.remove(task);
		// The error message decides the state: an out-of-space message becomes
		// NoFreeSpaceOnDevice, any other UnknownError.
		LoadingState state = isOutOfSpaceError(message) ? LoadingState.NoFreeSpaceOnDevice : LoadingState.UnknownError;
		notifyFileState(file, state);
	}

	private void onFileNoInternet(FileObject file) {
		notifyFileState(file, LoadingState.NoInternetConnection);
	}

	private void onFileInterrupted(ILoadTask task, FileObject file) {
		runningTasks.remove(task);
		notifyFileState(file, LoadingState.Interrupted);
	}

	private void onFileDownloaded(ILoadTask task, FileObject file, File localFile) {
		runningTasks.remove(task);
		// The file's path is switched to the downloaded local copy before completion is reported.
		file.setPath(localFile.getAbsolutePath());
		notifyFileCompleted(file);
	}

	private GDriveMainFolderObject createMainFolder()
	{
		GDriveMainFolderObject result = new GDriveMainFolderObject();
		// The main folder lives under the cache store's temporary path for "GoogleDrive"; both
		// sub-folder paths are built from it.
		result.setPath( cacheStoreManager.getTemporaryFilePath("GoogleDrive") );
		return result;
	}

	private GDriveFolderObject createMyDriveFolder(String rootPath) {
		GDriveFolderObject result = new GDriveFolderObject("root");
		// With a root path of <root>, this folder's path becomes <root>/myDrive.
		result.setPath(rootPath + File.separator + "myDrive");
		return result;
	}

	private GDriveFolderObject createTeamDrivesFolder(String rootPath) {
		GDriveFolderObject result = new GDriveFolderObject("teamDrives");
		result.setPath(rootPath + File.separator + "teamDrive");
		return result;
	}
}
