/*
 * Callbacks for permission changes, split between the local side's own permission and the
 * permission of a given client.
 */
package com.evnenor.collab.interfaces;

import com.evnenor.collab.clients.Client;
import com.evnenor.collab.clients.PermissionType;

/**
 * Listener observes own and clients permission change
 */
public interface ICollaborationPermissionListener
{
	void onOwnPermissionChanged(PermissionType permissionType);

	void onClientPermissionChanged(Client client, PermissionType permissionType);
}
