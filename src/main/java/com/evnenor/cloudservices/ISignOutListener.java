/*
 * Single-method callback that notifies a listener of a sign-out.
 */
package com.evnenor.cloudservices;

public interface ISignOutListener
{
	void onSignOut();
}
