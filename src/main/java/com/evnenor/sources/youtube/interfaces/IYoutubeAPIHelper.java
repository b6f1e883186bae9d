/*
 * Declares the YouTube operations the client delegates: cancelling an upload, listing categories,
 * checking for a channel, searching videos and uploading a file. Category, channel and upload
 * calls take the account credential. Results come back through listeners, and searchVideos also
 * returns a page directly.
 */
package com.evnenor.sources.youtube.interfaces;

import com.evnenor.sources.interfaces.IUploadCallback;
import com.evnenor.sources.youtube.model.YoutubeSearchPageObject;
import com.evnenor.sources.youtube.model.YoutubeUploadUserMetaDataObject;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.io.File;
import java.io.IOException;

public interface IYoutubeAPIHelper
{
	void cancel();

	void listCategories(GoogleAccountCredential credential, OnListCategoriesListener listener);

	void checkChannelAvailability(GoogleAccountCredential credential, OnChannelAvailabilityListener listener);

	YoutubeSearchPageObject searchVideos(String query, String pageToken, OnListVideosListener listener) throws IOException;

	void uploadVideo(File file, GoogleAccountCredential credential, YoutubeUploadUserMetaDataObject uploadUserMetaData, IUploadCallback callback);
}
