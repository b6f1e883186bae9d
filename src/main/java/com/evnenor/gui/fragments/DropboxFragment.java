/*
 * Shows a Dropbox folder listing inside a dialog, downloads picked files into a local cache and
 * uploads exported files to the current folder. Construction calls onSelectionFinished, which
 * either starts authentication or asks the client for the listing of the path in title. The
 * listing comes back through onContentListLoaded and is filtered, sorted folders first and shown.
 * Thumbnails are then fetched on a background thread. mRunning is shared between the listing
 * callbacks and that thread, and it stops the thread's loop once cleared. The export callbacks all
 * route through uploadFile, which reports progress through a dialog that is updated on the main
 * thread.
 */
package com.evnenor.gui.fragments;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.evnenor.analytics.AnalyticsImportSource;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.CloudServiceDataType;
import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.dropbox.DropboxAuthenticationManager;
import com.evnenor.cloudservices.dropbox.IOnUploadToDropboxListener;
import com.evnenor.cloudservices.projectExporter.DropboxFilesUploader;
import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.cloudservices.projectExporter.IDropboxProgressListener;
import com.evnenor.evnenor.R;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.gui.dialogs.BaseSourceDialogListener;
import com.evnenor.sources.AuthenticationResultObject;
import com.evnenor.sources.dropbox.DropboxClient;
import com.evnenor.sources.dropbox.upload.DropboxUploadFileParams;
import com.evnenor.sources.interfaces.IAuthenticationCallback;
import com.evnenor.sources.interfaces.IContentListCallback;
import com.evnenor.sources.interfaces.IDownloadCallback;
import com.evnenor.sources.interfaces.ISourceCallback;
import com.evnenor.utility.AppVersionUtility;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;

import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.io.FilesKt;

/**
 * Fragment that lists, downloads and uploads Dropbox content
 */
public class DropboxFragment  extends CloudBaseFragment
		implements
			ISourceCallback,
			IAuthenticationCallback,
			IContentListCallback,
			IOnUploadToDropboxListener
{
	public final DropboxClient          mDropboxClient;
	public IProgressDialog              mProgressDialog;
	/**
	 * Set to false when a new listing is requested and to true once one has loaded;
	 * generateThumbnails checks it before each element and stops when it is false.
	 */
	public final AtomicBoolean          mRunning = new AtomicBoolean(false);
	/**
	 * Resolved through a Hilt entry point on the application instance rather than injected into
	 * the fragment; downloads and thumbnails both live under its "Dropbox" temporary folder.
	 */
	public final ICacheStoreManager     mCacheManager = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class).getCacheStoreManager();
	/**
	 * Replaced on every authenticated listing, and detached again by onDismiss and onCancel.
	 */
	public ContentCallbackDecorator     mContentCallbackDecorator;

	public DropboxFragment(DialogFragment dialogFragment, String PathToAdd, GridView gridView, InsertDialogMode dialogMode)
	{
		super(dialogFragment, PathToAdd, gridView, dialogMode);
		// The client must exist before onSelectionFinished runs, because that call configures it
		// and may start a listing or authentication straight away.
		mDropboxClient = DropboxClient.obtainInstance(this);
		onSelectionFinished();
		this.insertMode = dialogMode;
	}

	public DropboxFragment(DialogFragment dialogFragment, GridView gridView, InsertDialogMode dialogMode)
	{
		// The arguments to this(...) are evaluated before the object exists, so pendingDownloads
		// is shared state; the fragment opens at the path of the last pending download, or at the
		// root "" when there is none.
		this(dialogFragment, (pendingDownloads.isEmpty() ? "" : pendingDownloads.get(pendingDownloads.size()-1).getPath()), gridView, dialogMode);
	}

	public final boolean isAuthenticated()
	{
		// The result is whatever restoreSession returns, and it is asked again on every check
		// rather than cached.
		return DropboxAuthenticationManager.restoreSession();
	}

	@Override
	public void onSelectionFinished()
	{
		if (!checkNetworkConnection())
		{
			// Returning here leaves the view as it was; neither authentication nor a listing is
			// started.
			return; //connection required to access cloud service so we will not proceed
		}

		if(!isAuthenticated())
		{
			// Starts the authentication flow; on success onAuthenticationResult calls this method
			// again, which then takes the else branch.
			onSourceUpdated();
		}
		else
		{
			// Cleared before the request so that a thumbnail loop from the previous folder stops
			// at its next check, unless the new listing has already arrived.
			mRunning.set(false);

			mContentCallbackDecorator = new ContentCallbackDecorator(this);
			mDropboxClient.setCallback(this);
			mDropboxClient.setAuthenticationObject(DropboxAuthenticationManager.getAuthenticationObject());
			// When no API client exists yet, re-authentication is forced and the client is rebuilt
			// from the stored credential before it lists anything.
			if(!mDropboxClient.hasApiClient())
			{
				mDropboxClient.requireReauthentication();
				// The identifier is a string resource and the app version name joined by "/",
				// giving "<name>/<version>".
				mDropboxClient.setClientIdentifier(dialogFragment.getResources().getString(R.string.q4) + "/" + AppVersionUtility.getVersionName());
				mDropboxClient.restoreCredential();
			}
			// A null title is treated as the root path "", and the same value is passed to the
			// listener so the shown path matches the request.
			mDropboxClient.getContentList(title == null ? "" : title, this);
			cloudListener.onPathSelected(title == null ? "" : title);
		}
	}

	//-----------------------------------------------------------------------//
	// region UPLOAD                                                          //
	// -----------------------------------------------------------------------//

	public final void uploadFile(File file){
		// Uploads go into the folder currently shown, which is the path in title.
		DropboxUploadFileParams uploadFileParams = new DropboxUploadFileParams(title);
		DropboxFilesUploader uploader = new DropboxFilesUploader(uploadFileParams);
		uploader.setUploadListener(this);
		final Handler handler = new Handler(Looper.getMainLooper());
		// progress dialog updates run on the main thread
		uploader.uploadFromPath(file.getAbsolutePath(), new IDropboxProgressListener() {

			@Override
			public void onStarted(){
				handler.post(() -> {
					// The dialog is created only while the field is null, so a dialog that is
					// already showing is reused; onCancelClicked clears the field so that a later
					// upload builds a new one.
					if(mProgressDialog == null){
						mProgressDialog = DialogFactory.createProgressDialogWithCancel(R.string.Mi, "",
								(dialog, which) -> {
									onCancelClicked(dialog, which);
								});
						mProgressDialog.setCancelable(false);
						// With a maximum of 100, the values from onProgressChanged are shown
						// directly as percentages.
						mProgressDialog.setMax(100);
						mProgressDialog.setProgress(0);
					}
				});
			}

			@Override
			public void onProgressChanged(final int value){
				handler.post(() -> {
					if(mProgressDialog != null){
						mProgressDialog.setProgress(value);
					}
				});
			}

			@Override
			public void onFinished(){
				handler.post(() -> {
					if(mProgressDialog != null){
						mProgressDialog.dismissAllowingStateLoss();
					}
				});
			}

			// cancelTransfers is called on the shared client, so it stops every transfer of that
			// client, not only this upload.
			public final void onCancelClicked(DialogInterface dialog, int which){
				mDropboxClient.cancelTransfers();
				mProgressDialog = null;
			}
		});
	}

	@Override
	public AnalyticsImportSource getImportSource(String path){
		return AnalyticsImportSource.Dropbox;
	}

	/**
	 * This and the other export callbacks below each upload the local srcFile and do not use
	 * destFile.
	 */
	@Override
	public void onVideoExported(File srcFile, IFile destFile){
		uploadFile(srcFile);
	}

	@Override
	public void onProjectExported(File srcFile, IFile destFile){
		uploadFile(srcFile);
	}

	@Override
	public void onPdfExported(File srcFile, IFile destFile){
		uploadFile(srcFile);
	}

	@Override
	public void onZipExported(File srcFile, IFile destFile){
		uploadFile(srcFile);
	}

	@Override
	public void onImageExported(File srcFile, IFile destFile){
		uploadFile(srcFile);
	}

	@Override
	public void onExportRequested(Uri uri, ExportType type){
		exportProjectViewModel.getLoadingEvent().setValue(R.string.I3);
		// A null uri passes a null destination to the export.
		exportProjectViewModel.export(type, uri != null ? IFile.Companion.from(uri) : null);
	}

	@Override
	public void onUploadFinished(){
		// The message and the warning need the dialog fragment, but dismissFragment runs in every
		// case.
		if(dialogFragment != null){
			DialogFactory.showActivityMessage(dialogFragment.requireActivity(), dialogFragment.getString(R.string.Ki));
			showWarningDialog();
		}
		dismissFragment();
	}

	@Override
	public void onUploadError(ErrorData errorData){
		new UserErrorService().reportError(errorData);
		DialogFactory.showErrorDialog(dialogFragment.getParentFragmentManager(), errorData);
	}

	//-----------------------------------------------------------------------//
	// endregion UPLOAD                                                          //
	// -----------------------------------------------------------------------//

	@Override
	public void onDismiss()
	{
		if(mDropboxClient != null)
		{
			// Releases the client when the dialog is dismissed, whereas onCancel below only
			// cancels its transfers.
			mDropboxClient.release();
		}
		if(mContentCallbackDecorator != null)
		{
			mContentCallbackDecorator.detach();
		}
	}

	@Override
	public void onCancel()
	{
		super.onCancel();
		if(mDropboxClient != null)
		{
			mDropboxClient.cancelTransfers();
		}
		if(mContentCallbackDecorator != null)
		{
			mContentCallbackDecorator.detach();
		}
	}

	@Override
	public List<FileElement> getSelectedElements()
	{
		return pendingDownloads;
	}

	@Override
	public void onSourceUpdated()
	{
		// Re-authentication is forced and the client identifier is set before authenticate, so the
		// client authenticates under the same "<name>/<version>" identifier as in
		// onSelectionFinished.
		mDropboxClient.requireReauthentication();
		mDropboxClient.setClientIdentifier(dialogFragment.getResources().getString(R.string.q4) + "/" + AppVersionUtility.getVersionName());
		mDropboxClient.authenticate(dialogFragment.requireActivity(), DropboxAuthenticationManager.getAuthenticationObject(), this);
	}

	@Override
	public void onSourceResumed()
	{
		if(isAuthenticated())
		{
			super.onSourceResumed();
		}
		else
		{
			// While no session exists, the view stays in its loading state instead of running the
			// base class resume.
			cloudListener.onLoadingStarted();
		}
	}

	//listener method, called when Dropbox authentication fails
	@Override
	public void onAuthenticationError(String cancelErrorException)
	{
		// A null message falls back to a string resource, so the error dialog always has text.
		showError(new ErrorData(KnownError.DropboxAuthenticationError,  null, null,
				cancelErrorException == null ? dialogFragment.getString(R.string.pi) : cancelErrorException));

		cloudListener.onLoadingStarted();
	}

	//listener method, called when Dropbox authentication succeeds
	@Override
	public void onAuthenticationResult(AuthenticationResultObject authenticationObject)
	{
		// The credential is restored into the client and saved before the listing is requested
		// again through onSelectionFinished.
		mDropboxClient.restoreCredential();
		DropboxAuthenticationManager.saveCredential();
		onSelectionFinished();
	}

	@Override
	public void onContentListLoaded(final List contents)
	{
		// The raw list is handed to onFilesLoaded on the UI side only while the fragment is added;
		// otherwise the result is dropped.
		postIfAdded(() -> onFilesLoaded(contents));
	}

	public final void onFilesLoaded(List<com.evnenor.sources.FileElement.FileElement> content)
	{
		// Set before loadThumbnails so that the new thread's loop does not stop at its first
		// check.
		mRunning.set(true);
		List<FileElement> fileElements = convertElements(content);
		fileElements = sortFoldersFirst(fileElements);
		setElements(fileElements);
		// The adapter is only refreshed while the content is shown, but the empty view and the
		// thumbnails are updated in either case.
		if(cloudListener.isContentShown())
		{
			sourcesAdapter.notifyDataSetChanged();
		}
		cloudListener.setEmptyViewVisible(fileElements.isEmpty());
		loadThumbnails(fileElements);
	}

	@Override
	public void onElementSelected(final FileElement element, int id)
	{
		downloadFile(element, id);
	}

	@Override
	public void onContentListFailed()
	{
		postIfAdded(this::showConnectionError);
	}

	public final void showError(ErrorData errorData)
	{
		UserErrorService userErrorService = new UserErrorService();
		userErrorService.reportError(errorData);
		DialogFactory.showErrorDialog(dialogFragment.getParentFragmentManager(), errorData);
	}

	public final void showConnectionError()
	{
		ErrorData errorData = new ErrorData(KnownError.ConnectionProblem, "DropboxFragment 2");
		showError(errorData);
	}

	public void downloadFile(final FileElement element, final int position)
	{
		// The cache entry is keyed only by the element's name inside the "Dropbox" temporary
		// folder, so two files with the same name share one entry.
		File destinationFile =  FilesKt.resolve(
				mCacheManager.getTemporaryFile("Dropbox", true), element.getDataType().name);

		//reuse the cached file if it was already downloaded
		if(destinationFile.exists())
		{
			//update path
			element.setPath(destinationFile.getAbsolutePath());
			// A cached copy skips the network, but the element's path is still rewritten to the
			// local file first, just as after a real download.
			postFileDownloaded(element, position, destinationFile);
		}
		else
		{
			mDropboxClient.setCallback(this);
			// The grid position goes along as a string tag, and the same position is used for
			// progress updates and for the result.
			mDropboxClient.download(element.getPath(), destinationFile, String.valueOf(position), new IDownloadCallback()
			{
				@Override
				public void onDownloadSuccess(File file)
				{
					//update path
					element.setPath(file.getAbsolutePath());
					postFileDownloaded(element, position, file);
				}

				@Override
				public void onDownloadFail(String message)
				{
					KnownError specificError = KnownError.SourceDownloadFailed;
					// A message that matches an out-of-space pattern is reported as
					// NotEnoughFreeSpace; any other failure is reported as SourceDownloadFailed.
					if (isNotEnoughSpaceError(message))
					{
						specificError = KnownError.NotEnoughFreeSpace;
					}
					ErrorData errorData = new ErrorData(specificError, null, null, "", "DropboxFragment: " + message);
					postUploadError(element, errorData);
				}

				@Override
				public void onProgress(int procent)
				{
					updateProgress(procent, position);
				}
			});
		}
	}

	public final boolean isNotEnoughSpaceError(String text)
	{
		// matches the known out-of-space error messages
		return text.contains("ENOSPC") ||
				text.contains("UnzipErrorNoFreeSpace");
	}

	//init thumbnails of multimedia elements
	public final void loadThumbnails(final List<FileElement> elements)
	{
		// A new thread is started for every listing; all UI updates from it go through
		// postIfAdded.
		new Thread(() -> generateThumbnails(elements)).start();
	}

	public final void generateThumbnails(final List<FileElement> elements)
	{
		for (FileElement fl : elements)
		{
			if (!mRunning.get())
			{
				break;
			}

			// Only videos and images get thumbnails; folders and other types are skipped without a
			// request.
			ResourceType type = fl.getDataType().resourceType;
			boolean isMedia = CloudServiceUtility.isVideo(type) || CloudServiceUtility.isImage(type);
			if (isMedia)
			{
				// parentId holds the item's URL, set in convertElements; for example "/pics/a.jpg"
				// becomes "/Thumbnails/pics/a.jpg" and then "/Thumbnails/pics/a.png".
				String relativePath = "/Thumbnails" + (fl.getParentId());
				String thumbPath = relativePath.substring(0, relativePath.lastIndexOf('.')) + ".png";
				File file = FilesKt.resolve(mCacheManager.getTemporaryFile("Dropbox", true), thumbPath);
				if (file != null && file.exists())
				{
					// The element's name is overwritten with the local thumbnail path, the same
					// way ThumbnailDownloadCallback does it after a download.
					fl.setName(file.getPath());
					fl.selected = false;
					postIfAdded(sourcesAdapter::notifyDataSetChanged);
				}
				else
				{
					// create subfolders if needed
					if (!file.getParentFile().exists())
					{
						// The thumbnail path mirrors the remote folders, so the parent folders may
						// not exist before the first download.
						file.getParentFile().mkdirs();
					}

					String path = file.getPath();
					mDropboxClient.downloadThumbnail(fl.getParentId(), file, new ThumbnailDownloadCallback(this, fl, path));
				}
			}
		}
	}

	public final List<FileElement> convertElements(final List<com.evnenor.sources.FileElement.FileElement> elements)
	{
		List<FileElement> ret = new ArrayList<>();
		for(com.evnenor.sources.FileElement.FileElement temp : elements)
		{
			// The type string must match a ResourceType constant, because Enum.valueOf throws for
			// an unknown name.
			ResourceType type = ResourceType.valueOf(temp.getType().toString());

			//filter file elements
			if(temp.getName().startsWith("."))
			{
				continue;
			}
			// Folders, Txt and Csv are kept whatever their size; any other type needs getSize()
			// above 4096. For example, a png of size 2000 is dropped, while a txt of size 2000 is
			// kept.
			if(!(type.equals(ResourceType.Folder) || type.equals(ResourceType.Txt) || type.equals(ResourceType.Csv) || temp.getSize() > 4096))
			{
				continue;
			}

			CloudServiceDataType data = new CloudServiceDataType();
			data.resourceType = type;
			data.name = temp.getName();
			CloudServiceUtility.assignIcon(data, insertMode);

			FileElement fileElement = new FileElement(null,  data, temp.getMimeType() == null ? "" : temp.getMimeType(),
								CloudServiceUtility.isMedia(data.resourceType)? temp.getPath() : null);
			// The modified value serves as the id, and the URL serves as the parent id that
			// generateThumbnails uses to build its paths.
			fileElement.setId(temp.getModified());
			fileElement.setParentId(temp.getUrl());

			// mark files that are already in the cache
			File destinationFile = FilesKt.resolve(
					mCacheManager.getTemporaryFile("Dropbox", true), fileElement.getDataType().name);
			if(!type.equals(ResourceType.Folder) && destinationFile.exists())
			{
				// Files that already have a cached copy get sortOrder 100; folders never do.
				fileElement.sortOrder = 100;
			}
			ret.add(fileElement);
		}

		return ret;
	}

	//sorted folders first, then sorted files
	public final List<FileElement> sortFoldersFirst(List<FileElement> list)
	{
		// For example, [a.txt, Docs, b.png] gives Docs first, followed by the two files in the
		// order that sortElements returns.
		List<FileElement> folders = new ArrayList<>();
		List<FileElement> files = new ArrayList<>();

		for (final FileElement element : list)
		{
			boolean isFolder = element.getDataType().resourceType == ResourceType.Folder;
			if(isFolder)
			{
				folders.add(element);
			}
			else
			{
				files.add(element);
			}
		}

		// Each group is sorted on its own, so every folder comes before every file however
		// sortElements orders them.
		folders = CloudServiceUtility.sortElements(folders);
		files = CloudServiceUtility.sortElements(files);

		List<FileElement> result = new ArrayList<>(folders);
		result.addAll(files);
		return result;
	}

}
