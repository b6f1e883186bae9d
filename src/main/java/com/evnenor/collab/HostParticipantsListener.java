/*
 * Receives participant join, leave, state, permission and bulk-update callbacks for the host.
 * Joins, permission changes and bulk updates are accepted with no effect.
 */
package com.evnenor.collab;

import com.evnenor.collab.clients.Client;
import com.evnenor.collab.interfaces.IParticipantsListener;

import java.util.HashMap;

class HostParticipantsListener implements IParticipantsListener {

    @Override
    public final void onParticipantJoined(Client participant)
    {

    }

    @Override
    public final void onParticipantLeft(Client participant)
    {
        throw null;
    }

    @Override
    public final void onParticipantStateChanged(Client participant)
    {
        throw null;
    }

    @Override
    public final void onParticipantPermissionChanged(Client participant)
    {

    }

    @Override
    public final void onParticipantsUpdated(HashMap participants)
    {

    }
}
