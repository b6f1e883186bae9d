/*
 * Login listener contract whose callback receives a DiscoverProfile.
 */
package com.evnenor.portal;

import com.evnenor.portal.enums.DiscoverProfile;

public interface OnDiscoverDeviceProfileLoggedInListener extends OnLoggedInListener
{
	void onLoggedIn(DiscoverProfile account);
}
