/*
 * Session lifecycle callbacks for start, a status message with a boolean flag, configuration, a
 * client joining, a connection error and received user info; CompositeSessionListener forwards
 * each one to many listeners.
 */
package com.evnenor.collab.interfaces;

import com.evnenor.collab.clients.Client;
import com.evnenor.collab.clients.SessionConfiguration;
import com.evnenor.collaboration.ConnectionError;
import com.evnenor.events.IUserInfo;

public interface ICollaborationSessionListener
{
	void onSessionStarted();

	void onSessionStatusChanged(String message, boolean status);

	void onSessionConfigured(SessionConfiguration configuration);

	void onClientJoined(Client client);

	void onConnectionError(ConnectionError error);

	void onUserInfoReceived(IUserInfo userInfo);
}
