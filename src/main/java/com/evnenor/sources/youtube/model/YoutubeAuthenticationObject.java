/*
 * Holds the sign-in input, a fixed access token, which YoutubeClient.authenticate passes to the
 * authentication helper.
 */
package com.evnenor.sources.youtube.model;

import com.evnenor.sources.AuthenticationObject;

public class YoutubeAuthenticationObject extends AuthenticationObject
{
	public final String accessToken;

	public YoutubeAuthenticationObject(String accessToken)
	{
		super();
		this.accessToken = accessToken;
	}

	public String getAccessToken()
	{
		return accessToken;
	}
}
