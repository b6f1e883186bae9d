/*
 * Tracks Google Drive uploads, keyed by random doubles, in a synchronized map so they can be
 * cancelled. uploadFile and uploadFileInFolder wrap one client call in an Uploader, and
 * startUpload registers it, starts it with a 10 MiB chunk size and removes the entry on success or
 * failure. As with downloads, one decorator clears the Uploader's request handle and another
 * clears the map entry before events reach the caller. An authorization failure reaches the caller
 * as onUploadFail with the message "Authorization problem".
 */
package com.evnenor.cloudservices.googledrive;

import com.evnenor.sources.googledrive.GoogleDriveClient;
import com.evnenor.sources.googledrive.clientcallback.IAuthorizationListener;
import com.evnenor.sources.interfaces.IProgressCallback;
import com.evnenor.sources.interfaces.IUploadCallback;
import com.weltaren.common.storage.fileutils.FileValidationKt;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GoogleDriveUploadManager
{
	public abstract static class Uploader
	{
		public GoogleDriveClient.ICancelable cancelable;

		/**
		 * Called when authorization fails; clears the handle and reports a fixed message, skipping
		 * a null callback.
		 */
		public final void notifyAuthFailure(IUploadCallback uploadCallback)
		{
			cancelable = null;

			if(uploadCallback != null)
			{
				uploadCallback.onUploadFail("Authorization problem");
			}
		}

		public abstract GoogleDriveClient.ICancelable startRequest(File sourceFile, int bufferSize, IUploadCallback uploadCallback, IAuthorizationListener authorizationListener);

		public void upload(File sourceFile, int chunkSize, IUploadCallback uploadCallback)
		{
			// chunkSize is passed to startRequest as its bufferSize argument.
			cancelable = startRequest(sourceFile, chunkSize, new UploadCallbackDecorator(uploadCallback)
			{
				@Override
				public void onUploadSuccess()
				{
					cancelable = null;
					super.onUploadSuccess();
				}

				@Override
				public void onUploadFail(String error)
				{
					cancelable = null;
					super.onUploadFail(error);
				}
			},() -> notifyAuthFailure(uploadCallback));
		}

		public void cancel()
		{
			if(cancelable != null)
			{
				cancelable.cancel();
			}

			cancelable = null;
		}
	}

	public final GoogleDriveClient client = new EEGoogleDriveClient();
	/**
	 * Single map operations are synchronized by the wrapper; cancelUpload also locks the map so
	 * that its get, cancel and remove happen as one step.
	 */
	public final Map<Double, Uploader> uploaders = Collections.synchronizedMap(new HashMap<>());

	@SuppressWarnings("MessageMissingOnNew")
	public double uploadFile(final String sourcePath, final String targetPath, IUploadCallback uploadCallback)
	{
		return startUpload(sourcePath, uploadCallback, new Uploader()
		{
			@Override
			public GoogleDriveClient.ICancelable startRequest(File sourceFile, int bufferSize, IUploadCallback uploadCallback, IAuthorizationListener authorizationListener)
			{
				// The MIME type comes from the local source path, and targetPath names the Drive
				// destination; uploadFileInFolder instead calls uploadFileNew with a folder id.
				return client.uploadFile(targetPath, sourceFile, FileValidationKt.getMimeType(sourcePath), bufferSize, uploadCallback, authorizationListener);
			}
		});
	}

	@SuppressWarnings("MessageMissingOnNew")
	public double uploadFileInFolder(final String sourcePath, final String folderId, IUploadCallback uploadCallback)
	{
		return startUpload(sourcePath, uploadCallback, new Uploader()
		{
			@Override
			public GoogleDriveClient.ICancelable startRequest(File sourceFile, int bufferSize, IUploadCallback uploadCallback, IAuthorizationListener authorizationListener)
			{
				return client.uploadFileNew(folderId,sourceFile, FileValidationKt.getMimeType(sourcePath), bufferSize, uploadCallback, authorizationListener);
			}
		});
	}

	/**
	 * Java monitors are reentrant, so if cancel fires onUploadFail on this thread, that callback
	 * can remove the entry while the lock is held. The later remove then finds nothing.
	 */
	public void cancelUpload(double taskHandle)
	{
		synchronized (uploaders)
		{
			Uploader uploader = uploaders.get(taskHandle);

			if (uploader != null)
			{
				uploader.cancel();

				uploaders.remove(taskHandle);
			}
		}
	}

	public boolean hasActiveUploads()
	{
		// True while any upload is registered, that is, started and not yet finished, failed or
		// cancelled.
		return uploaders.size() > 0;
	}

	public final double startUpload(String sourcePath, IUploadCallback uploadCallback, Uploader uploader)
	{
		// The handle is a random double in [0.0, 1.0), which the caller passes back to
		// cancelUpload.
		final double progressHandler = Math.random();
		uploaders.put(progressHandler, uploader);

		File sourceFile = new File(sourcePath);

		// 10485760 bytes is 10 × 1024 × 1024, a 10 MiB chunk.
		uploader.upload(sourceFile, 10485760, new UploadCallbackDecorator(uploadCallback)
		{
			@Override
			public void onUploadSuccess()
			{
				uploaders.remove(progressHandler);
				super.onUploadSuccess();
			}

			@Override
			public void onUploadFail(String error)
			{
				uploaders.remove(progressHandler);
				super.onUploadFail(error);
			}
		});

		return progressHandler;
	}

	/**
	 * Forwards each event only when the delegate is non-null; subclasses override to clean up
	 * first and then call super.
	 */
	public static class UploadCallbackDecorator implements IUploadCallback
	{
		public final IUploadCallback delegate;

		public UploadCallbackDecorator(IUploadCallback delegate)
		{
			this.delegate = delegate;
		}

		@Override
		public void onUploadInitiated()
		{
			IUploadCallback uploadCallback = delegate;

			if (uploadCallback != null)
			{
				uploadCallback.onUploadInitiated();
			}
		}

		@Override
		public void onUploadFail(String error)
		{
			IUploadCallback uploadCallback = delegate;

			if (uploadCallback != null)
			{
				uploadCallback.onUploadFail(error);
			}
		}

		@Override
		public void onProgress(int uploadedPercent)
		{
			IProgressCallback progressCallback = delegate;

			if (progressCallback != null)
			{
				progressCallback.onProgress(uploadedPercent);
			}
		}

		@Override
		public void onUploadSuccess()
		{
			IUploadCallback uploadCallback = delegate;

			if (uploadCallback != null)
			{
				uploadCallback.onUploadSuccess();
			}
		}
	}
}
