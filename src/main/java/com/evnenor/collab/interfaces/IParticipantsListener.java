package com.evnenor.collab.interfaces;

import com.evnenor.collab.clients.Client;

import java.util.HashMap;

public interface IParticipantsListener
{
	/**
	 * Here we are getting notified about changes of participants
	 */
	void onParticipantJoined(Client client);

	void onParticipantLeft(Client client);

	/**
	 * Receives the whole participant map keyed by string rather than a single change.
	 */
	void onParticipantsUpdated(HashMap<String, Client> clients);

	void onParticipantPermissionChanged(Client client);

	void onParticipantStateChanged(Client client);
}
