/*
 * Single callback that reports whether suspension has been switched on or off.
 */
package com.evnenor.collab.interfaces;

public interface ICollaborationSuspensionListener
{
	void onSuspensionChanged(boolean isSuspended);
}
