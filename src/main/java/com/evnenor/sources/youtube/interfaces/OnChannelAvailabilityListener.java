/*
 * Reports a found channel with its id, no channel, or an error.
 */
package com.evnenor.sources.youtube.interfaces;

public interface OnChannelAvailabilityListener
{
	void onChannelFound(String channelId);

	void onChannelNotFound();

	void onChannelError();
}
