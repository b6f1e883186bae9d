/*
 * Callback with one method, fired when a login completes.
 */
package com.evnenor.portal;

public interface OnLoggedInListener
{
	void onLoggedIn();
}
