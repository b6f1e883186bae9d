/*
 * Keeps the Dropbox sign-in state in two places: the static credential holder and application
 * preferences. saveCredential copies the credential from the Dropbox Android auth flow into both
 * places and sets the linked flag. restoreSession reloads the stored credential string, falling
 * back to refreshAuthentication when nothing usable is stored, and logout clears both. isLinked
 * reads only the preference flag, so it reflects whichever of these methods last changed it.
 */
package com.evnenor.cloudservices.dropbox;

import androidx.annotation.Nullable;

import com.dropbox.core.DbxException;
import com.dropbox.core.android.Auth;
import com.dropbox.core.oauth.DbxCredential;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.sources.dropbox.DropboxAuthenticationObject;
import com.evnenor.sources.dropbox.DropboxClient;
import com.evnenor.sources.keys.ApiKeysStoreKt;

public class DropboxAuthenticationManager
{
	public static final DropboxAuthenticationObject dropboxAuthenticationObject = new DropboxAuthenticationObject(ApiKeysStoreKt.getDropboxApiKey());

	/**
	 * Clears both the in-memory credential and the persisted copy, so restoreSession will not find
	 * it again; the linked flag is cleared as well.
	 */
	public static void logout()
	{
		dropboxAuthenticationObject.setCredential(null);
		ApplicationPreferences.getInstance().setDropboxCredentials(null);
		ApplicationPreferences.getInstance().setAccountstDropBoxLogin(false);
	}

	public static DropboxAuthenticationObject getAuthenticationObject()
	{
		return dropboxAuthenticationObject;
	}

	/**
	 * Pairs the Dropbox API key with the stored credential string; returns null only when no
	 * credential string is stored.
	 */
	@Nullable
	public static String[] getStoredCredentials()
	{
		String credentials = ApplicationPreferences.getInstance().getDropboxCredentials();
		if (credentials != null)
		{
			return new String[] {ApiKeysStoreKt.getDropboxApiKey(), credentials};
		}
		return null;
	}

	/**
	 * A deserialization failure returns false without trying refreshAuthentication, while a stored
	 * credential with a null API key falls through to refreshAuthentication.
	 */
	public static boolean restoreSession()
	{
		String[] creds = getStoredCredentials();

		if(creds != null)
		{
			if( creds[0] != null &&
				creds[1] != null)
			{
				try
				{
					DbxCredential credential = DropboxClient.obtainInstance(null).deserializeCredential(creds[1]);
					dropboxAuthenticationObject.setCredential(credential);
					return true;
				}
				catch (Exception e)
				{
					return false;
				}
			}

			return refreshAuthentication();
		}

		return refreshAuthentication();
	}

	public static boolean isLinked()
	{
		return ApplicationPreferences.getInstance().getAccountstDropBoxLogin();
	}

	/**
	 * Makes an account call only when the auth-flow credential is about to expire; otherwise it
	 * does nothing. Auth.getDbxCredential() must be non-null here, which refreshAuthentication
	 * checks before calling.
	 */
	public static void revokeToken() throws DbxException
	{
		if(Auth.getDbxCredential().aboutToExpire())
		{
			DropboxClient.obtainInstance(null).checkAccount();
		}
	}

	public static void saveCredential()
	{
		DbxCredential credentials = Auth.getDbxCredential();

		if (credentials != null)
		{
			dropboxAuthenticationObject.setCredential(credentials);

			// This string is what restoreSession later hands to deserializeCredential.
			ApplicationPreferences.getInstance().setDropboxCredentials(credentials.toString());
			ApplicationPreferences.getInstance().setAccountstDropBoxLogin(true);
		}
	}
	
	/**
	 * Returns true only when the client is authenticated, the auth flow holds an access token and
	 * the expiry check does not throw; only then is the credential saved. A thrown check returns
	 * false but leaves the linked flag as it was, and every other false path clears it.
	 */
	public static boolean refreshAuthentication()
	{
		if(DropboxClient.obtainInstance(null).isAuthenticated())
		{
			if (Auth.getDbxCredential() != null && Auth.getDbxCredential().getAccessToken() != null)
			{
				try
				{
					revokeToken();
				}
				catch (Exception e)
				{
					return false;
				}

				// only on success
				saveCredential();

				return true;
			}
			else
			{
				ApplicationPreferences.getInstance().setAccountstDropBoxLogin(false);
				return false;
			}
		}
		else
		{
			ApplicationPreferences.getInstance().setAccountstDropBoxLogin(false);
		}
		return false;	
	}
}
