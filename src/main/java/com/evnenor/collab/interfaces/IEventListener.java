/*
 * Callbacks for adding, updating, removing and replaying single events and for clearing all
 * events, on top of three empty parent interfaces.
 */
package com.evnenor.collab.interfaces;

import com.evnenor.events.Event;

public interface IEventListener extends IEventListenerRecording, IEventListenerPlaying, IEventListenerSuspension
{
	void onEventAdded(final Event event);
	void onEventUpdated(final Event event);
	void onEventRemoved(final Event event);
	void onEventReplayed(final Event event);
	void onEventsCleared();
}
