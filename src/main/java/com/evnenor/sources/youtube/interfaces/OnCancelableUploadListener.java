/*
 * Single callback for cancelling an upload, which YoutubeClient implements.
 */
package com.evnenor.sources.youtube.interfaces;

public interface OnCancelableUploadListener
{
	void onCancel();
}
