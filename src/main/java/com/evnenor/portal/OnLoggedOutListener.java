/*
 * Contract with a single no-argument callback, onLoggedOut, for implementers.
 */
package com.evnenor.portal;

public interface OnLoggedOutListener
{
	void onLoggedOut();
}
