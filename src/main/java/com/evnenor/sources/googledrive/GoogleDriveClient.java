package com.evnenor.sources.googledrive;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.sources.FileElement.FileElement;
import com.evnenor.sources.googledrive.clientcallback.IAuthorizationListener;
import com.evnenor.sources.googledrive.clientcallback.IGetElementCallback;
import com.evnenor.sources.googledrive.clientcallback.IListFolderContentCallback;
import com.evnenor.sources.googledrive.clientcallback.IOnBatchDeleteCallback;
import com.evnenor.sources.googledrive.clientcallback.IOnCreateFolderCallback;
import com.evnenor.sources.interfaces.IDownloadCallback;
import com.evnenor.sources.interfaces.IProgressCallback;
import com.evnenor.sources.interfaces.IUploadCallback;
import com.evnenor.sources.interfaces.IUploadInitialCallback;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asynchronous client for a GoogleDriveService. It handles the complex task of running all operations
 * asynchronously. Since the default implementation do all network operation synchronously, it implements
 * a very simple asynchronous execution model.
 * <p/>
 * This GoogleDriveClient does not attempt in any way to provide a smart and effective work with threads. It just
 * provides us a way to write simple code and not think too much about threads.
 * <p/>
 * User of the GoogleDriveClient must be aware, that all the given callbacks are called
 * asynchronously (through UI thread).
 */
public abstract class GoogleDriveClient
{
	private final List<Thread> threads = new ArrayList<>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final IGoogleDriveService service = GoogleDriveService.getInstance();

	/**
	 * init runs from the constructor, so a subclass override of init runs before the subclass's
	 * own fields are initialised. The service is a shared singleton, so this also changes the
	 * account name for every other client.
	 */
	public GoogleDriveClient(@NonNull String accountName)
	{
		init(accountName);
	}

	protected IGoogleDriveService getService()
	{
		return service;
	}

	/**
	 * Cancels all tasks of this client.
	 */
	public void cancelAllTasks()
	{
		// Only live threads are interrupted. Each task sees the interrupt at its next
		// Thread.interrupted() check, which suppresses its success callback; a transfer that is
		// blocked in I/O keeps running unless its ICancelable.cancel() closes the stream.
		for (Thread thread : threads)
		{
			if (thread != null && thread.isAlive())
			{
				thread.interrupt();
			}
		}
		// After this, any removal still queued by a finishing task finds nothing to remove. The
		// list is also changed from caller threads without locking.
		threads.clear();
	}

	/**
	 * Creates a folder asynchronously.
	 *
	 * @param directoryId
	 * 		An id of the parent folder.
	 * @param name
	 * 		The name of folder.
	 * @param callback
	 * 		Callback to notify when the folder has been created.
	 * @param authorizationListener
	 * 		A callback notifying about authorization issues.
	 */
	public void createFolder(@Nullable String directoryId, @NonNull String name, @Nullable IOnCreateFolderCallback callback, @Nullable IAuthorizationListener authorizationListener)
	{
		// On failure, the callback gets onFolderCreated(null), so a null element means failure
		// rather than a separate error call.
		executeAsync(() -> createFolderSync(directoryId, name, callback), authorizationListener, callback != null ? msg -> callback.onFolderCreated(null) : null);
	}

	/**
	 * Downloads a file from Google Drive into the
	 * given <code>destination</code>.
	 *
	 * @param fileId
	 * 		File id.
	 * @param destination
	 * 		A file, where we are going to store a content of the file.
	 * @param fields
	 * 		Requested fields.
	 * @param downloadCallback
	 * 		Callback notifying for progress.
	 * @param authorizationListener
	 * 		A callback notifying about authorization issues.
	 * @return Cancelable task
	 */
	public ICancelable downloadFile(@NonNull final String fileId, @NonNull final File destination, final int fields,
	                                @Nullable final IDownloadCallback downloadCallback, @Nullable IAuthorizationListener authorizationListener)
	{
		final DownloadTask downloadTask = new DownloadTask(destination, downloadCallback)
		{
			@Override
			protected void transfer(@NonNull final OutputStream stream, final @NonNull IProgressCallback progressCallback) throws IOException
			{
				getService().download(fileId, fields, stream, progressCallback);
			}
		};

		// The failure message is passed through here, whereas downloadFileInFolder always reports
		// null.
		executeAsync(downloadTask, authorizationListener, downloadCallback != null ? msg -> downloadCallback.onDownloadFail(msg) : null);
		return downloadTask;
	}

	/**
	 * Downloads a file of certain MimeType from Google Drive into the
	 * given <code>destination</code>.
	 *
	 * @param fileId
	 * 		File id.
	 * @param destination
	 * 		A file, where we are going to store a content of the file.
	 * @param fields
	 * 		Requested fields.
	 * @param downloadCallback
	 * 		Callback notifying for progress.
	 * @param authorizationListener
	 * 		A callback notifying about authorization issues.
	 * @return Cancelable task
	 */
	public ICancelable downloadFileInFolder(@NonNull final String fileId, @NonNull final String typeToUpload, @NonNull final File destination, final int fields,
	                                        @Nullable final IDownloadCallback downloadCallback, @Nullable IAuthorizationListener authorizationListener)
	{
		final DownloadTask downloadTask = new DownloadTask(destination, downloadCallback)
		{
			@Override
			protected void transfer(@NonNull final OutputStream stream, final @NonNull IProgressCallback progressCallback) throws IOException
			{
				getService().exportFile(fileId, typeToUpload, fields, stream, progressCallback);
			}
		};

		// typeToUpload is the MIME type used for export. On failure the reason is dropped and
		// onDownloadFail(null) is called.
		executeAsync(downloadTask, authorizationListener, downloadCallback != null ? msg -> downloadCallback.onDownloadFail(null) : null);
		return downloadTask;
	}

	/**
	 * Called on the main thread when the given task failed because user recovery is needed.
	 *
	 * @param task
	 * 		The task to execute.
	 * @param authorizationListener
	 * 		A callback notifying about authorization issues.
	 * @param failListener
	 * 		A callback notifying about a failure of the task.
	 */
	protected abstract void runAfterUserRecover(ITask task, IAuthorizationListener authorizationListener, ITaskFailListener failListener);

	public interface ITaskFailListener
	{
		void onFail(String reason);
	}

	protected void executeAsync(@NonNull final ITask task, @Nullable final IAuthorizationListener authorizationListener, @Nullable ITaskFailListener taskOnFailListener)
	{
		// Each task gets its own thread, and no pool or limit applies. The thread stays in the
		// list until its removal, posted to the main thread, has run.
		Thread thread = new Thread(() -> runTask(task, authorizationListener, taskOnFailListener));
		threads.add(thread);
		thread.start();
	}

	/**
	 * Calls the given callback with the destination FileElement,
	 * belonging to the given <code>fileId</code>.
	 *
	 * @param fileId
	 * 		The id of the element.
	 * @param callback
	 * 		Callback to notify when the element has been loaded.
	 * @param authorizationListener
	 * 		A callback notifying about authorization issues.
	 */
	public void getElement(@NonNull String fileId, @Nullable IGetElementCallback callback, @Nullable IAuthorizationListener authorizationListener)
	{
		// On failure, the callback gets onElementReceived(null).
		executeAsync(() -> getElementSync(fileId, callback), authorizationListener, callback != null ? msg -> callback.onElementReceived(null) : null);
	}

	private void createFolderSync(@Nullable String directoryId, @NonNull String name, @Nullable IOnCreateFolderCallback callback) throws IOException
	{
		final FileElement fileElement = getService().createFolder(directoryId, name);
		// Thread.interrupted() clears the flag. If the task was cancelled while the request was in
		// flight, the result is dropped silently and no failure callback runs.
		if (!Thread.interrupted() && callback != null)
		{
			mainHandler.post(() -> callback.onFolderCreated(fileElement));
		}
	}

	private void retryAfterSignIn(ITask task, IAuthorizationListener authorizationListener, ITaskFailListener taskOnFailListener)
	{
		runAfterSignIn(task, authorizationListener, taskOnFailListener);
	}

	/**
	 * Called on the main thread when the given task failed because the user is not authorized.
	 */
	protected abstract void runAfterSignIn(ITask task, IAuthorizationListener authorizationListener, ITaskFailListener taskOnFailListener);

	private void retryAfterUserRecover(ITask task, IAuthorizationListener authorizationListener, ITaskFailListener taskOnFailListener)
	{
		runAfterUserRecover(task, authorizationListener, taskOnFailListener);
	}

	private void removeCurrentThread()
	{
		// This always runs on the main thread, because runTask posts it from its finally block. At
		// that point the current thread is the main thread, not the finished worker, so this call
		// does not remove the worker's entry.
		threads.remove(Thread.currentThread());
	}

	private void runTask(ITask task, IAuthorizationListener authorizationListener, ITaskFailListener taskOnFailListener)
	{
		try
		{
			task.run();
		}
		catch (IGoogleDriveService.UnauthorizedException e)
		{
			SentryLogcatAdapter.w("GoogleDriveClient", "Unauthorized, try sign in", e);
			// Retries are handed to the subclass on the main thread, which may run the same task
			// again after sign-in. This failure path does not call the fail listener.
			mainHandler.post(() -> retryAfterSignIn(task, authorizationListener, taskOnFailListener));
			// This sets the interrupt flag on a worker that is about to finish, so nothing on this
			// path reads it afterwards.
			Thread.currentThread().interrupt();
		}
		catch (IGoogleDriveService.UserRecoverNeededException e)
		{
			SentryLogcatAdapter.w("GoogleDriveClient", "UserRecover needed", e);
			mainHandler.post(() -> retryAfterUserRecover(task, authorizationListener, taskOnFailListener));
		}
		catch (IGoogleDriveService.AuthorizationIOException e)
		{
			SentryLogcatAdapter.e("GoogleDriveClient", "AuthorizationIOException", e);
			// The subclass is told about the authorization error before the fail listener runs,
			// and that listener call is queued to the main thread rather than run inline.
			handleAuthorizationError(e);
			if (taskOnFailListener != null)
			{
				mainHandler.post(() -> taskOnFailListener.onFail(e.toString()));
			}
		}
		catch (GoogleJsonResponseException e)
		{
			SentryLogcatAdapter.e("GoogleDriveClient", "GoogleJsonResponseException", e);
			if (taskOnFailListener != null)
			{
				// For an HTTP 403 that carries an error list, the first error's reason string (for
				// example a quota reason) is reported instead of the whole exception text. An
				// empty list falls back to e.toString().
				if (e.getDetails() != null && e.getDetails().getCode() == HttpURLConnection.HTTP_FORBIDDEN && e.getDetails().getErrors() != null)
				{
					String errorReason = e.toString();

					List<GoogleJsonError.ErrorInfo> errors = e.getDetails().getErrors();
					if (errors != null && !errors.isEmpty())
					{
						errorReason = errors.get(0).getReason();
					}

					String finalErrorReason = errorReason;
					mainHandler.post(() -> taskOnFailListener.onFail(finalErrorReason));
				}
				else
				{
					String finalErrorReason = e.toString();
					mainHandler.post(() -> taskOnFailListener.onFail(finalErrorReason));
				}
			}
		}
		catch (IOException e)
		{
			SentryLogcatAdapter.e("GoogleDriveClient", "Error", e);
			if (taskOnFailListener != null)
			{
				mainHandler.post(() -> taskOnFailListener.onFail(e.toString()));
			}
		}
		finally
		{
			// This is queued on every outcome, including success and unchecked exceptions.
			// Unchecked exceptions are not caught, so they still end the worker thread.
			mainHandler.post(this::removeCurrentThread);
		}
	}

	protected abstract void handleAuthorizationError(IGoogleDriveService.AuthorizationIOException exception);

	private void getElementSync(@NonNull String fileId, @Nullable IGetElementCallback callback) throws IOException
	{
		FileElement file = getService().getFile(fileId);
		if (!Thread.interrupted() && callback != null)
		{
			mainHandler.post(() -> callback.onElementReceived(file));
		}
	}

	private void listFolderContent(@NonNull String directoryId, int requestedFields, OrderType orderType, @Nullable String pageToken, @NonNull IListFolderContentCallback callback) throws IOException
	{
		FolderContent folderContent = getService().listFolder(directoryId, requestedFields, orderType, pageToken);
		if (!Thread.interrupted() && callback != null)
		{
			mainHandler.post(() -> callback.onFolderContent(folderContent.getItems(), folderContent.getNextPageToken()));
		}
	}

	private void listFolderPage(int requestedFields, @Nullable String pageToken, @NonNull IListFolderContentCallback callback) throws IOException
	{
		FolderContent folderContent = getService().listTeamDrives(requestedFields, pageToken);
		if (!Thread.interrupted() && callback != null)
		{
			mainHandler.post(() -> callback.onFolderContent(folderContent.getItems(), folderContent.getNextPageToken()));
		}
	}

	private void listFolderSorted(@NonNull String query, int requestedFields, OrderType orderType, @Nullable String pageToken, @NonNull IListFolderContentCallback callback) throws IOException
	{
		FolderContent folderContent = getService().search(query, requestedFields, orderType, pageToken);
		if (!Thread.interrupted() && callback != null)
		{
			mainHandler.post(() -> callback.onFolderContent(folderContent.getItems(), folderContent.getNextPageToken()));
		}
	}

	private void deleteBatch(@NonNull List<String> list, @NonNull IOnBatchDeleteCallback callback) throws IOException
	{
		// The service result is passed to the callback as the list after deletion. When the call
		// fails, the callback gets an empty list instead.
		List<String> finalList = getService().checkFilesExist(list);
		if (!Thread.interrupted() && callback != null)
		{
			mainHandler.post(() -> callback.onBatchDeleted(finalList));
		}
	}

	/**
	 * Fetches the content of the given folder. This is executed asynchronously.
	 *
	 * @param folderId
	 * 		The id of the folder.
	 * @param requestedFields
	 * 		All requested fields for all the files - permissions, etc.
	 * @param pageToken
	 * 		If present, the token of pagination.
	 * @param orderType
	 * 		The order of the returned items.
	 * @param callback
	 * 		A callback, where we will notify the UI, that the content has been loaded.
	 * @param authorizationListener
	 * 		A callback notifying about authorization issues.
	 */
	public void listFolderContentAsync(@NonNull String folderId, int requestedFields, @Nullable String pageToken, OrderType orderType, @NonNull IListFolderContentCallback callback, @Nullable IAuthorizationListener authorizationListener)
	{
		executeAsync(() -> listFolderContent(folderId, requestedFields, orderType, pageToken, callback), authorizationListener, callback != null ? msg -> callback.onListFailed() : null);
	}

	public void listFolderPageAsync(int requestedFields, @Nullable String pageToken, @NonNull IListFolderContentCallback callback, @Nullable IAuthorizationListener authorizationListener)
	{
		executeAsync(() -> listFolderPage(requestedFields, pageToken, callback), authorizationListener, callback != null ? msg -> callback.onListFailed() : null);
	}

	public void listFolderSortedAsync(@NonNull String query, int requestedFields, @Nullable String pageToken, OrderType orderType, @NonNull IListFolderContentCallback callback, @Nullable IAuthorizationListener authorizationListener)
	{
		executeAsync(() -> listFolderSorted(query, requestedFields, orderType, pageToken, callback), authorizationListener, callback != null ? msg -> callback.onListFailed() : null);
	}

	protected void init(@NonNull String accountName)
	{
		service.setAccountName(accountName);
	}

	public void deleteBatchAsync(@NonNull List<String> list, @NonNull IOnBatchDeleteCallback callback, @Nullable IAuthorizationListener authorizationListener)
	{
		// The null check covers callers that ignore @NonNull; the failure path reports an empty
		// list, which callers cannot tell apart from a batch with nothing left.
		executeAsync(() -> deleteBatch(list, callback), authorizationListener, callback != null ? msg -> callback.onBatchDeleted(Collections.emptyList()) : null);
	}

	public ICancelable uploadFile(final String fileId, @NonNull final File source, String remoteName, final int requestedfields,
	                              @Nullable final IUploadCallback uploadCallback, @Nullable IAuthorizationListener authorizationListener)
	{
		final UploadTask uploadTask = new UploadTask(source, remoteName, uploadCallback)
		{
			@Override
			protected void transfer(@NonNull final InputStream stream, String mimeType, final @NonNull IProgressCallback progressCallback, final @NonNull IUploadInitialCallback initialCallback) throws IOException
			{
				// The file is replaced in place. Its name is always the local file name, whatever
				// remote name was given.
				getService().updateFile(fileId, source.getName(), mimeType, requestedfields, stream, progressCallback, initialCallback);
			}
		};

		executeAsync(uploadTask, authorizationListener, uploadCallback != null ? msg -> uploadCallback.onUploadFail(msg) : null);
		return uploadTask;
	}

	public ICancelable uploadFileNew(final String folderId, @NonNull final File source, final String remoteName, final int requestedfields,
	                                 @Nullable final IUploadCallback uploadCallback, @Nullable IAuthorizationListener authorizationListener)
	{
		final UploadTask uploadTask = new UploadTask(source, remoteName, uploadCallback)
		{
			@Override
			protected void transfer(@NonNull final InputStream stream, String remoteName, final @NonNull IProgressCallback progressCallback, final @NonNull IUploadInitialCallback initialCallback) throws IOException
			{
				// A new file is created in folderId, named after the local file; remoteName is
				// passed on separately.
				getService().createFile(folderId, source.getName(), remoteName, requestedfields, stream, progressCallback, initialCallback);
			}
		};

		executeAsync(uploadTask, authorizationListener, uploadCallback != null ? msg -> uploadCallback.onUploadFail(msg) : null);
		return uploadTask;
	}

	private abstract class DownloadTask implements ITask, ICancelable
	{
		@NonNull
		private final File file;
		private final IDownloadCallback callback;
		private OutputStream stream;

		public DownloadTask(@NonNull File file, @Nullable IDownloadCallback callback)
		{
			this.file = file;
			this.callback = callback;
		}

		protected abstract void transfer(@NonNull OutputStream stream, @NonNull IProgressCallback progressCallback) throws IOException;

		@Override
		public void run() throws IOException
		{
			try (OutputStream os = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file))
			{
				stream = os;
				// The stream is kept in a field only while transfer runs, so cancel() from another
				// thread can close it mid-download and make transfer fail with an IOException.
				transfer(os, this::postProgress);
				// Thread.interrupted() clears the interrupt flag while testing it, so a
				// cancelAllTasks() that arrived during transfer is seen once here and turned into
				// an InterruptedIOException instead of a success callback.
				if (Thread.interrupted())
				{
					throw new InterruptedIOException();
				}
				if (callback != null)
				{
					mainHandler.post(this::notifySuccess);
				}
			}
			catch (InterruptedIOException e)
			{
				SentryLogcatAdapter.w(getClass().getSimpleName(), "Download interrupted", e);
			}
			finally
			{
				// Cleared on every exit path so a later cancel() does not close a stream that has
				// already been released.
				stream = null;
			}
		}

		@Override
		public void cancel()
		{
			try
			{
				if (stream != null)
				{
					stream.close();
				}
			}
			catch (IOException e)
			{
				SentryLogcatAdapter.e(getClass().getSimpleName(), "Cancel failed", e);
			}
			stream = null;
		}

		private void postProgress(final int progress)
		{
			if (callback != null)
			{
				mainHandler.post(() -> notifyProgress(progress));
			}
		}

		private void notifyProgress(int progress)
		{
			callback.onProgress(progress);
		}

		private void notifySuccess()
		{
			callback.onDownloadSuccess(file);
		}
	}

	protected abstract class UploadTask implements ITask, ICancelable
	{
		@NonNull
		private final File file;
		@NonNull
		private final String remoteName;
		private final IUploadCallback callback;
		private InputStream stream;

		public UploadTask(@NonNull File file, @NonNull String remoteName, @Nullable IUploadCallback callback)
		{
			this.file = file;
			this.callback = callback;
			this.remoteName = remoteName;
		}

		protected abstract void transfer(@NonNull InputStream stream, String mimeType, @NonNull IProgressCallback progressCallback, @NonNull IUploadInitialCallback initialCallback) throws IOException;

		@Override
		public void run() throws IOException
		{
			try (InputStream is = SentryFileInputStream.Factory.create(new FileInputStream(file), file))
			{
				stream = is;
				// The second argument is the task's remote name, although transfer names that
				// parameter mimeType; uploadFile passes it on as the MIME type, while
				// uploadFileNew passes it on as the remote name.
				transfer(is, remoteName, this::postProgress, this::postStarted);
				if (Thread.interrupted())
				{
					throw new InterruptedIOException();
				}
				if (callback != null)
				{
					mainHandler.post(callback::onUploadSuccess);
				}
			}
			catch (InterruptedIOException e)
			{
				SentryLogcatAdapter.w(getClass().getSimpleName(), "Upload interrupted", e);
			}
			finally
			{
				stream = null;
			}
		}

		@Override
		public void cancel()
		{
			try
			{
				if (stream != null)
				{
					stream.close();
				}
			}
			catch (IOException e)
			{
				SentryLogcatAdapter.e(getClass().getSimpleName(), "Cancel failed", e);
			}
			stream = null;
		}

		private void postProgress(final int progress)
		{
			if (callback != null)
			{
				mainHandler.post(() -> notifyProgress(progress));
			}
		}

		private void notifyProgress(int progress)
		{
			callback.onProgress(progress);
		}

		private void postStarted()
		{
			if (callback != null)
			{
				mainHandler.post(callback::onUploadInitiated);
			}
		}
	}

	protected interface ITask
	{
		void run() throws IOException;
	}

	public interface ICancelable
	{
		void cancel();
	}
}
