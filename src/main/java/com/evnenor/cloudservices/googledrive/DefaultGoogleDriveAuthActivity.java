/*
 * Requests Google Drive scopes through the Play services authorization client and reports the
 * outcome with sendResult from DefaultGoogleAuthActivity. launch starts this activity with
 * IGoogleDriveService.SCOPES, and launchAuthIntent reads them back from the intent extra and
 * passes them to requestAuthorization. handleAuthorizationResult either shows the consent screen
 * through authorizationLauncher or reports at once whether a token came back. The consent outcome
 * returns through handleActivityResult.
 */
package com.evnenor.cloudservices.googledrive;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evnenor.cloudservices.licenseserver.bytebot.DefaultGoogleAuthActivity;
import com.evnenor.sources.googledrive.IGoogleDriveService;
import com.google.android.gms.auth.api.identity.AuthorizationClient;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.Scope;

import java.util.List;
import java.util.stream.Collectors;

public class DefaultGoogleDriveAuthActivity extends DefaultGoogleAuthActivity
{
	/**
	 * Registered as a field initializer because activity result launchers must be registered
	 * before the activity reaches the started state.
	 */
	public final ActivityResultLauncher authorizationLauncher = registerForActivityResult(
			new ActivityResultContracts.StartIntentSenderForResult(),
			result -> handleActivityResult(result));

	public AuthorizationClient authorizationClient;

	public final void handleActivityResult(ActivityResult result)
	{
		// Success means RESULT_OK only, so a dismissed consent screen reports failure; the
		// returned intent data is passed along either way.
		sendResult(result.getData(),result.getResultCode() == android.app.Activity.RESULT_OK);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Assigned before super.onCreate so the client already exists if the base class starts the
		// request during its own onCreate.
		authorizationClient = Identity.getAuthorizationClient(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void launchAuthIntent()
	{
		// Without the scopes extra nothing is requested and sendResult is never called
		// here.
		if(getIntent().hasExtra("AuthGoogleScopes"))
		{
			requestAuthorization(getIntent().getStringArrayListExtra("AuthGoogleScopes"));
		}
	}

	public final void handleAuthorizationResult(AuthorizationResult authorizationResult)
	{
		PendingIntent pendingIntent = authorizationResult.getPendingIntent();

		// A resolution means the user must still grant the scopes, so its pending intent is
		// launched for a result; if building or launching it throws, failure is reported with no
		// data.
		if (authorizationResult.hasResolution() && pendingIntent != null)
		{
			try
			{
				IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build();
				authorizationLauncher.launch(intentSenderRequest);
			}
			catch (Exception e)
			{
				sendResult(null,false);
			}
		}
		else
		{
			// With no resolution needed, success depends only on whether an access token was
			// returned.
			String token = authorizationResult.getAccessToken();
			sendResult(null,token != null);
		}
	}

	public final void handleAuthorizationFailure(Exception e)
	{
		sendResult(null,false);
	}

	/**
	 * Each scope string becomes a Scope. A failed authorize task goes to
	 * handleAuthorizationFailure, which reports failure with no data.
	 */
	public final void requestAuthorization(List<String> scopes)
	{
		List<Scope> safeScopes = scopes
				.stream()
				.map(Scope::new)
				.collect(Collectors.toList());

		AuthorizationRequest authorizationRequest = new AuthorizationRequest.Builder().setRequestedScopes(safeScopes).build();

		authorizationClient.authorize(authorizationRequest)
				.addOnSuccessListener(this::handleAuthorizationResult)
				.addOnFailureListener(this::handleAuthorizationFailure);
	}


	public static void launch(Context context, String sourceCode, SimpleBroadcastReceiver broadcastReceiver)
	{
		DefaultGoogleAuthActivity.launchAuth(context,null,IGoogleDriveService.SCOPES,sourceCode,broadcastReceiver,null, DefaultGoogleDriveAuthActivity.class);
	}
}
