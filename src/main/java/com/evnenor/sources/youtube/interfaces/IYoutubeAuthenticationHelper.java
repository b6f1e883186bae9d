/*
 * Exposes the current Google account credential and starts sign-in from a
 * YoutubeAuthenticationObject. YoutubeClient reads the credential for each API call that needs an
 * account.
 */
package com.evnenor.sources.youtube.interfaces;

import com.evnenor.sources.youtube.model.YoutubeAuthenticationObject;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

public interface IYoutubeAuthenticationHelper
{
	GoogleAccountCredential getCredential();

	void authenticate(YoutubeAuthenticationObject authenticationObject);
}
