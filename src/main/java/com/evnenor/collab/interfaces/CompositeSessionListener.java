/*
 * Fans each session callback out to every listener in a copy-on-write list, so one registration
 * point can serve many observers. Each method walks the list in insertion order and passes the
 * same arguments on unchanged.
 */
package com.evnenor.collab.interfaces;

import com.evnenor.collab.clients.Client;
import com.evnenor.collab.clients.SessionConfiguration;
import com.evnenor.collaboration.ConnectionError;
import com.evnenor.events.IUserInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Thread safe
 */
public class CompositeSessionListener implements ICollaborationSessionListener
{
	/**
	 * Public and mutable, so callers add and remove listeners on it directly. Each loop iterates a
	 * snapshot, so adding or removing a listener during a callback does not disturb the delivery
	 * already under way.
	 */
	public final CopyOnWriteArrayList<ICollaborationSessionListener> listeners = new CopyOnWriteArrayList<ICollaborationSessionListener>();

	@Override
	public final void onSessionStarted()
	{
		// An exception thrown by one listener leaves this loop, and the listeners after it are not
		// called.
		for(ICollaborationSessionListener listener : listeners)
		{
			listener.onSessionStarted();
		}
	}

	@Override
	public final void onSessionStatusChanged(String message, boolean status)
	{
		for(ICollaborationSessionListener listener : listeners)
		{
			listener.onSessionStatusChanged(message, status);
		}
	}

	@Override
	public final void onSessionConfigured(SessionConfiguration configuration)
	{
		for (ICollaborationSessionListener listener : listeners)
		{
			listener.onSessionConfigured(configuration);
		}
	}

	@Override
	public final void onClientJoined(Client client)
	{
		for (ICollaborationSessionListener listener : listeners)
		{
			listener.onClientJoined(client);
		}
	}

	@Override
	public final void onConnectionError(ConnectionError error)
	{
		for (ICollaborationSessionListener listener : listeners)
		{
			listener.onConnectionError(error);
		}
	}

	@Override
	public final void onUserInfoReceived(IUserInfo userInfo)
	{
		for (ICollaborationSessionListener listener : listeners)
		{
			listener.onUserInfoReceived(userInfo);
		}
	}
}
