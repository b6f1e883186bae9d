/*
 * Callback pair reporting the end of a Dropbox upload: completion, or an error carrying ErrorData.
 */
package com.evnenor.cloudservices.dropbox;

import com.evnenor.analytics.ErrorData;

public interface IOnUploadToDropboxListener
{
	void onUploadFinished();

	void onUploadError(ErrorData data);
}
