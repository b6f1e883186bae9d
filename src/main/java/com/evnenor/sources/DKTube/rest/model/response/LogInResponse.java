/*
 * Login response model. Success additionally requires user data, and the channel list getter
 * substitutes an immutable empty map when the field is null, so callers can iterate without a null
 * check.
 */
package com.evnenor.sources.DKTube.rest.model.response;

import com.evnenor.sources.DKTube.rest.model.UserObject;

import java.util.Collections;
import java.util.Map;

public class LogInResponse extends BaseResponse
{

	public UserObject user_data;

	public Map<Long, String> channel_list;

	public Map<Long, String> getChannel_list()
	{
		if (channel_list == null)// the response may not contain a channel list
		{
			return Collections.emptyMap();
		}
		return channel_list;
	}

	public UserObject getUser_data()
	{
		return user_data;
	}

	@Override
	public boolean isSuccesful()
	{
		return super.isSuccesful() && user_data != null;
	}
}
