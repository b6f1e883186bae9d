/*
 * Download callbacks for a start with size and URL, a decision on resuming, completion with the
 * file and its checksum, and an error.
 */
package com.evnenor.collab.interfaces;

import java.io.File;

public interface IFileDownloadListener
{
	void onDownloadStarted(long size, String url);

	boolean shouldResumeDownload(long size, String url);

	void onDownloadCompleted(File file, String url, String md5CheckSum);

	void onDownloadError(int errorCode, String errorMessage);
}
