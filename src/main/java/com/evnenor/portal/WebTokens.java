package com.evnenor.portal;

/**
 * The portal token pair of the signed-in user, as stored; either may be null when signed out.
 */
public class WebTokens
{
	private final String accessToken;
	private final String refreshToken;

	public WebTokens(String accessToken, String refreshToken)
	{
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}
}
