/*
 * Holds the sign-in result token, which YoutubeClient hands to its authentication callback on
 * success.
 */
package com.evnenor.sources.youtube.model;

import com.evnenor.sources.AuthenticationResultObject;

public class YoutubeAuthenticationResultObject extends AuthenticationResultObject
{
	public String accessToken = null;

	public YoutubeAuthenticationResultObject(String accessToken)
	{
		super();
		this.accessToken = accessToken;
	}
}
