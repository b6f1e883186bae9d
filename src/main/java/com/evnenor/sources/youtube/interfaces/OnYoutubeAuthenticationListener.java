/*
 * Receives the sign-in outcome: an OAuth token on success, or a bare failure.
 */
package com.evnenor.sources.youtube.interfaces;

public interface OnYoutubeAuthenticationListener
{
	void onAuthenticationSuccess(String oAuthToken);

	void onAuthenticationFailed();
}
