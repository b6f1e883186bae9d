/*
 * Tracks Google Drive downloads under random UUIDs so callers can cancel them. downloadFile and
 * downloadFileInFolder each wrap one client call in a Downloader, and startDownload registers it,
 * starts it with a 32 MiB buffer and drops the entry on success or failure. Two decorators wrap
 * the caller's callback before it is forwarded to. The Downloader's decorator clears its request
 * handle, and startDownload's decorator removes the map entry.
 */
package com.evnenor.cloudservices.googledrive;

import androidx.annotation.NonNull;

import com.evnenor.sources.googledrive.GoogleDriveClient;
import com.evnenor.sources.googledrive.clientcallback.IAuthorizationListener;
import com.evnenor.sources.interfaces.IDownloadCallback;
import com.evnenor.sources.interfaces.IProgressCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleDriveDownloadManager
{
	/**
	 * Holds the handle of the request in flight; subclasses supply the client call in
	 * startRequest.
	 */
	public abstract static class Downloader
	{
		public GoogleDriveClient.ICancelable cancelable;

		/**
		 * Used as the authorization-failure path, so the caller sees onDownloadFail with a null
		 * error.
		 */
		public final void notifyFailure(IDownloadCallback downloadCallback)
		{
			cancelable = null;

			if(downloadCallback != null)
			{
				downloadCallback.onDownloadFail(null);
			}
		}

		public abstract GoogleDriveClient.ICancelable startRequest(File destination, int bufferSize, IDownloadCallback downloadCallback, IAuthorizationListener authorizationListener);

		public void download(File destination, int bufferSize, IDownloadCallback downloadCallback)
		{
			// The handle returned by startRequest is what cancel later uses; the inner decorator
			// clears it on success or failure before forwarding.
			cancelable = startRequest(destination, bufferSize,new DownloadCallbackDecorator(downloadCallback)
			{
				@Override
				public void onDownloadSuccess(File downloadedFile)
				{
					cancelable = null;
					super.onDownloadSuccess(downloadedFile);
				}

				@Override
				public void onDownloadFail(String error)
				{
					cancelable = null;
					super.onDownloadFail(error);
				}
			},() -> notifyFailure(downloadCallback));
		}

		/**
		 * A second call does nothing beyond clearing the field again, because cancelable is
		 * already null.
		 */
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
	public final Map<UUID, Downloader> downloaders = new HashMap<>();

	/**
	 * Unknown or finished ids are ignored. The entry is removed before cancelling, so any callback
	 * fired by the cancel finds nothing left to remove.
	 */
	public void cancelDownload(UUID taskId)
	{
		Downloader downloader = downloaders.get(taskId);

		if (downloader != null)
		{
			downloaders.remove(taskId);
			downloader.cancel();
		}
	}

	@SuppressWarnings("MessageMissingOnNew")
	public UUID downloadFile(@NonNull final String fileId, @NonNull final File destination, @NonNull final IDownloadCallback downloadCallback)
	{
		return startDownload(destination, downloadCallback, new Downloader()
		{
			@Override
			public GoogleDriveClient.ICancelable startRequest(File destination, int bufferSize, IDownloadCallback downloadCallback, IAuthorizationListener authorizationListener)
			{
				return client.downloadFile(fileId, destination, bufferSize, downloadCallback, authorizationListener);
			}
		});
	}

	@SuppressWarnings("MessageMissingOnNew")
	public UUID downloadFileInFolder(@NonNull final String fileId, @NonNull final String folderId, @NonNull final File destination, @NonNull final IDownloadCallback downloadCallback)
	{
		return startDownload(destination, downloadCallback, new Downloader()
		{
			@Override
			public GoogleDriveClient.ICancelable startRequest(File destination, int bufferSize, IDownloadCallback downloadCallback, IAuthorizationListener authorizationListener)
			{
				return client.downloadFileInFolder(fileId,folderId,destination, bufferSize, downloadCallback, authorizationListener);
			}
		});
	}

	public final UUID startDownload(File destination, IDownloadCallback downloadCallback, Downloader downloader)
	{
		// The random UUID is the handle the caller later passes to cancelDownload.
		final UUID id = UUID.randomUUID();
		downloaders.put(id, downloader);

		// 33554432 bytes is 32 × 1024 × 1024, a 32 MiB buffer.
		downloader.download(destination, 33554432, new DownloadCallbackDecorator(downloadCallback)
		{
			@Override
			public void onDownloadSuccess(File downloadedFile)
			{
				downloaders.remove(id);
				super.onDownloadSuccess(downloadedFile);
			}

			@Override
			public void onDownloadFail(String error)
			{
				downloaders.remove(id);
				super.onDownloadFail(error);
			}
		});

		return id;
	}

	/**
	 * Forwards each event only when the delegate is non-null, so a null caller callback is
	 * tolerated; subclasses override to clean up first and then call super.
	 */
	public static class DownloadCallbackDecorator implements IDownloadCallback
	{
		public final IDownloadCallback delegate;

		public DownloadCallbackDecorator(IDownloadCallback delegate)
		{
			this.delegate = delegate;
		}

		@Override
		public void onProgress(int downloadedPercent)
		{
			// IDownloadCallback is assignable to IProgressCallback, so progress goes through that
			// narrower type.
			IProgressCallback progressCallback = delegate;

			if (progressCallback != null)
			{
				progressCallback.onProgress(downloadedPercent);
			}
		}

		@Override
		public void onDownloadSuccess(File downloadedFile)
		{
			IDownloadCallback downloadCallback = delegate;

			if (downloadCallback != null)
			{
				downloadCallback.onDownloadSuccess(downloadedFile);
			}
		}

		@Override
		public void onDownloadFail(String error)
		{
			IDownloadCallback downloadCallback = delegate;

			if (downloadCallback != null)
			{
				downloadCallback.onDownloadFail(error);
			}
		}
	}
}
