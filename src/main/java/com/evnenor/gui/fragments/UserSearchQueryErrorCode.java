/*
 * Error outcomes of a user search query, each holding the string resource id of its message.
 */
package com.evnenor.gui.fragments;

import com.evnenor.evnenor.R;

public enum UserSearchQueryErrorCode
{
	NO_USERS_FOUND(R.string.user_search_no_users_found),
	USER_ALREADY_ADDED(R.string.user_search_user_already_added),
	ALL_RESULTS_INVITED(R.string.user_search_all_results_invited);

	public final int messageResId;

	UserSearchQueryErrorCode(int messageResId)
	{
		this.messageResId = messageResId;
	}
}
