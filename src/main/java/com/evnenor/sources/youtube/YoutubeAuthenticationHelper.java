/*
 * Holds a lazily created OAuth2 GoogleAccountCredential for the YouTube scope and binds a chosen
 * Google account to it. authenticate creates the credential if needed, requires a non-null account
 * name, attaches it, and then reports success to the listener. After that, getCredential returns
 * the configured credential.
 */
package com.evnenor.sources.youtube;

import android.accounts.Account;

import com.evnenor.sources.SourcesContextProvider;
import com.evnenor.sources.youtube.interfaces.IYoutubeAuthenticationHelper;
import com.evnenor.sources.youtube.interfaces.OnYoutubeAuthenticationListener;
import com.evnenor.sources.youtube.model.YoutubeAuthenticationObject;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.util.ExponentialBackOff;

import java.security.InvalidParameterException;
import java.util.ArrayList;

public class YoutubeAuthenticationHelper implements IYoutubeAuthenticationHelper
{
    public OnYoutubeAuthenticationListener authListener;

    //Credentials
    public GoogleAccountCredential credential = null;

    public YoutubeAuthenticationHelper( final OnYoutubeAuthenticationListener authenticationListener )
    {
        this.authListener = authenticationListener;
    }

    @Override
    public GoogleAccountCredential getCredential()
    {
        return credential;
    }

    @Override
    public void authenticate(final YoutubeAuthenticationObject object)
    {
        ensureCredential();

        // The value from getAccessToken is passed on as the account name, and null throws before
        // any listener call.
        if(object.getAccessToken() == null)
        {
            throw new InvalidParameterException("Account name is null");
        }

        selectAccount(object.getAccessToken());
    }

    public void notifyCancelled()
    {
        authListener.onAuthenticationFailed();
    }

    public void selectAccount( String selectedAccountName )
    {
        attachAccount( selectedAccountName );

        // Success is reported even when attachAccount skipped binding because the credential or
        // the name was null.
        authListener.onAuthenticationSuccess( selectedAccountName );
    }

    public final void ensureCredential()
    {
        if ( credential == null )
        {
            ArrayList<String> scopesList = new ArrayList<>();
            scopesList.add( "https://www.googleapis.com/auth/youtube" );
            credential = GoogleAccountCredential.usingOAuth2( SourcesContextProvider.getContext(), scopesList );
            // Exponential back-off is applied to the credential's token requests.
            credential.setBackOff(new ExponentialBackOff());
        }
    }

    public final void attachAccount( String selectedAccountName )
    {
        if ( credential != null && selectedAccountName != null )
        {
            // The account type com.google identifies a Google account on Android.
            credential.setSelectedAccount( new Account( selectedAccountName, "com.google" ) );
        }
    }
}
