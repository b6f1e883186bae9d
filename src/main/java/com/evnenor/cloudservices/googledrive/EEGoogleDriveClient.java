/*
 * Extends the Drive client with this app's recovery paths when a Drive task needs the user to act.
 * runAfterUserRecover opens DefaultGoogleDriveAuthActivity and reruns the task when the success
 * broadcast arrives. runAfterSignIn runs the shared sign-in, initializes the client with the
 * returned account name, then reruns the task. On failure, sign-in error or cancellation, the only
 * notification is the authorization listener's onAuthorized, and only when a listener was given.
 */
package com.evnenor.cloudservices.googledrive;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.evnenor.cloudservices.googlesignin.GoogleSignIn;
import com.evnenor.cloudservices.googlesignin.IGoogleSignInListener;
import com.evnenor.cloudservices.licenseserver.bytebot.DefaultGoogleAuthActivity;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.sources.googledrive.GoogleDriveClient;
import com.evnenor.sources.googledrive.IGoogleDriveService;
import com.evnenor.sources.googledrive.clientcallback.IAuthorizationListener;
import com.evnenor.utility.SentryUtility;
import com.weltaren.common.ExplainApplication;

public class EEGoogleDriveClient extends GoogleDriveClient
{
	public EEGoogleDriveClient()
	{
		// The base client is created with the Drive account name kept in application preferences.
		super(ApplicationPreferences.getInstance().getGoogleDriveAccountName());
	}

	@Override
	public void handleAuthorizationError(IGoogleDriveService.AuthorizationIOException exception)
	{
		// Authorization IO errors are only reported to Sentry; nothing is retried or surfaced
		// here.
		SentryUtility.captureException(exception);
	}

	@Override
	public void runAfterUserRecover(ITask task, @Nullable IAuthorizationListener authorizationListener, @Nullable ITaskFailListener taskFailListener)
	{
		ExplainApplication application = ExplainApplication.getInstance();
		DefaultGoogleAuthActivity.SimpleBroadcastReceiver broadcastReceiver = new DefaultGoogleAuthActivity.SimpleBroadcastReceiver(1234,"google_recover_receiver_action");

		// The broadcast intent reaches retryTask but is not used there; the same task is executed
		// again with the same listeners.
		broadcastReceiver.setSuccessListener(intent -> retryTask(task, authorizationListener, taskFailListener,intent));
		broadcastReceiver.setFailListener(intent ->
		{
			if(authorizationListener != null)
			{
				authorizationListener.onAuthorized();
			}
		});

		DefaultGoogleDriveAuthActivity.launch(application,"GoogleRecoverUserAction",broadcastReceiver);
	}

	@Override
	public void runAfterSignIn(ITask task, @Nullable IAuthorizationListener authorizationListener, @Nullable ITaskFailListener taskFailListener)
	{
		GoogleSignIn.getSharedInstance().signIn(new IGoogleSignInListener()
		{
			@Override
			public void onSignedIn(String accountName, String password)
			{
				// The value handed to applyAccessToken, and from there to init, is the signed-in
				// account name; the password argument is not used.
				applyAccessToken(EEGoogleDriveClient.this,accountName);
				resumeTask(EEGoogleDriveClient.this, task, authorizationListener, taskFailListener);
			}

			@Override
			public void onError(Integer reason)
			{
				if(authorizationListener != null)
				{
					authorizationListener.onAuthorized();
				}
			}

			@Override
			public void onCancelled(int primaryErrorCode)
			{
				if(authorizationListener != null)
				{
					authorizationListener.onAuthorized();
				}
			}
		});
	}

	public static void applyAccessToken(EEGoogleDriveClient client, String accessToken)
	{
		client.init(accessToken);
	}

	public static void resumeTask(EEGoogleDriveClient client,ITask task, @Nullable IAuthorizationListener authorizationListener, @Nullable ITaskFailListener taskFailListener)
	{
		client.executeAsync(task,authorizationListener, taskFailListener);
	}

	public final void retryTask(ITask task, @Nullable IAuthorizationListener authorizationListener, @Nullable ITaskFailListener taskFailListener, Intent intent)
	{
		executeAsync(task,authorizationListener, taskFailListener);
	}
}
