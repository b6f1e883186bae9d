/*
 * Wraps YouTube sign-in, channel and category lookups, video search and upload behind one client,
 * handing each call to an authentication helper or an API helper built in the constructor. Calls
 * that need an account pass the authentication helper's current GoogleAccountCredential to the API
 * helper. authenticate has to run before sign-in results arrive, because it stores the callback to
 * which the helper's success and failure events are relayed. One shared instance lives in the
 * nested Singleton holder. release empties that holder and drops every reference, so the next
 * getInstance builds a new client.
 */
package com.evnenor.sources.youtube;

import android.content.Context;
import android.content.Intent;

import com.evnenor.sources.AuthenticationObject;
import com.evnenor.sources.interfaces.IAuthenticationCallback;
import com.evnenor.sources.interfaces.IUploadCallback;
import com.evnenor.sources.upload.UploadFileParams;
import com.evnenor.sources.youtube.interfaces.IYoutubeAPIHelper;
import com.evnenor.sources.youtube.interfaces.IYoutubeAuthenticationHelper;
import com.evnenor.sources.youtube.interfaces.IYoutubeClient;
import com.evnenor.sources.youtube.interfaces.OnCancelableUploadListener;
import com.evnenor.sources.youtube.interfaces.OnChannelAvailabilityListener;
import com.evnenor.sources.youtube.interfaces.OnListCategoriesListener;
import com.evnenor.sources.youtube.interfaces.OnListVideosListener;
import com.evnenor.sources.youtube.interfaces.OnYoutubeAuthenticationListener;
import com.evnenor.sources.youtube.model.YoutubeAuthenticationObject;
import com.evnenor.sources.youtube.model.YoutubeAuthenticationResultObject;
import com.evnenor.sources.youtube.model.YoutubeSearchPageObject;
import com.evnenor.sources.youtube.model.YoutubeUploadUserMetaDataObject;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class YoutubeClient implements IYoutubeClient, OnYoutubeAuthenticationListener, OnCancelableUploadListener
{
	public IYoutubeAuthenticationHelper authenticationHelper = null;
	/**
	 * Set by authenticate and null until then, yet onAuthenticationSuccess and
	 * onAuthenticationFailed dereference it.
	 */
	public IAuthenticationCallback authenticationCallback = null;
	public IYoutubeAPIHelper apiHelper = null;
	/**
	 * Holds the file last passed to uploadVideo, which cancelUpload deletes from disk.
	 */
	public File uploadFile = null;

	public YoutubeClient()
	{
		// Passing this registers the client as the helper's OnYoutubeAuthenticationListener, so
		// sign-in outcomes arrive in onAuthenticationSuccess or onAuthenticationFailed.
		authenticationHelper = new YoutubeAuthenticationHelper(this);
		apiHelper = new YoutubeAPIHelper();
	}

	public static YoutubeClient getInstance()
	{
		// Creates the shared client on first use, or again after release has emptied the holder;
		// later calls return the same object.
		if (Singleton.getInstance() == null)
		{
			Singleton.setInstance(new YoutubeClient());
		}
		return Singleton.getInstance();
	}

	//-----------------------------------------------------------------------

	@Override
	public void onCancel()
	{
		// A cancel request from the upload side takes the same path as a direct cancelUpload call,
		// including deleting the recorded file.
		cancelUpload();
	}

	//-----------------------------------------------------------------------

	@Override
	public void onAuthenticationFailed()
	{
		// No error object exists at this point, so the callback receives null.
		authenticationCallback.onAuthenticationError(null);
	}

	//-----------------------------------------------------------------------

	@Override
	public void onAuthenticationSuccess(String token)
	{
		// The raw token is wrapped in a result object before it is relayed.
		authenticationCallback.onAuthenticationResult(new YoutubeAuthenticationResultObject(token));
	}

	//-----------------------------------------------------------------------

	public void authenticate(Context context, AuthenticationObject authenticationObject, IAuthenticationCallback authenticationCallback)
	{
		this.authenticationCallback = authenticationCallback;
		// Because of this cast, only a YoutubeAuthenticationObject is accepted; any other
		// AuthenticationObject subtype throws ClassCastException.
		authenticationHelper.authenticate((YoutubeAuthenticationObject) authenticationObject);
	}

	//-----------------------------------------------------------------------

	public void cancelUpload()
	{
		// The API helper is told to stop first. The recorded file is then deleted whenever one
		// exists, even when no upload is running.
		apiHelper.cancel();
		if (uploadFile != null)
		{
			uploadFile.delete();
		}
	}

	//-----------------------------------------------------------------------

	public void release()
	{
		// The holder is emptied so that the next getInstance creates a new client, not this one
		// with null helpers.
		Singleton.setInstance(null);
		authenticationCallback = null;
		authenticationHelper = null;
		apiHelper = null;
		uploadFile = null;
	}

	//-----------------------------------------------------------------------

	public IYoutubeAuthenticationHelper getAuthenticationHelper()
	{
		return authenticationHelper;
	}

	//-----------------------------------------------------------------------

	public boolean hasSelectedAccount()
	{
		GoogleAccountCredential credential = (authenticationHelper.getCredential());
		// True only for a non-null credential whose selected account name is non-null and
		// non-empty; every other case gives false.
		return (credential != null && credential.getSelectedAccountName() != null && !credential.getSelectedAccountName().isEmpty());
	}

	//-----------------------------------------------------------------------

	public void checkChannelAvailability(OnChannelAvailabilityListener listener)
	{
		apiHelper.checkChannelAvailability(authenticationHelper.getCredential(), listener);
	}

	//-----------------------------------------------------------------------

	public void listCategories(final OnListCategoriesListener listener)
	{
		// The wrapper forwards each of the three events unchanged to the caller's listener.
		apiHelper.listCategories(authenticationHelper.getCredential(), new OnListCategoriesListener()
		{
			@Override
			public void onResolutionRequired(Intent intent)
			{
				listener.onResolutionRequired(intent);
			}

			//-----------------------------------------------------------------------

			@Override
			public void onCancelled()
			{
				listener.onCancelled();
			}

			//-----------------------------------------------------------------------

			@Override
			public void onCategoriesLoaded(List categoryList)
			{
				listener.onCategoriesLoaded(categoryList);
			}
		});
	}

	//-----------------------------------------------------------------------

	public YoutubeSearchPageObject searchVideos(String query, String pageToken, OnListVideosListener listener) throws IOException
	{
		// Unlike the other API calls, no credential is passed. The page comes back directly from
		// the helper, which may throw IOException.
		return apiHelper.searchVideos(query, pageToken, listener);
	}

	//-----------------------------------------------------------------------

	public void uploadVideo(File file, UploadFileParams params, IUploadCallback callback)
	{
		// The file is recorded before the upload starts, so a later cancelUpload can delete it.
		uploadFile = file;
		// The params cast means only a YoutubeUploadUserMetaDataObject is accepted.
		apiHelper.uploadVideo(file, authenticationHelper.getCredential(), (YoutubeUploadUserMetaDataObject)params, callback);
	}

	//-----------------------------------------------------------------------

	public static class Singleton
	{
		/**
		 * Holds the one shared client. It is null before first use and after release.
		 */
		public static YoutubeClient instance = null;

		// -------------------------------------------------------------------------------------------------

		public static YoutubeClient getInstance()
		{
			return instance;
		}

		// -------------------------------------------------------------------------------------------------

		public static void setInstance(YoutubeClient youtubeClient)
		{
			instance = youtubeClient;
		}
	}
}
