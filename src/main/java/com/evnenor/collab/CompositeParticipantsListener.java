/*
 * Passes each participant event (join, leave, full update, permission change or state change) to
 * every registered listener. Listeners are called in the order they sit in the public list.
 */
package com.evnenor.collab;

import com.evnenor.collab.clients.Client;
import com.evnenor.collab.interfaces.IParticipantsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CompositeParticipantsListener implements IParticipantsListener
{
    /**
     * Raw list that callers change directly. Any element that is not an IParticipantsListener
     * throws ClassCastException when an event is dispatched.
     */
    public final ArrayList listeners = new ArrayList();

    @Override
    public void onParticipantJoined(Client participant)
    {
        // If a listener adds or removes listeners during dispatch, the iterator throws
        // ConcurrentModificationException on its next step. An exception from one listener stops
        // delivery to the listeners after it.
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            ((IParticipantsListener)iterator.next()).onParticipantJoined(participant);
        }
    }

    @Override
    public void onParticipantLeft(Client participant)
    {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            ((IParticipantsListener)iterator.next()).onParticipantLeft(participant);
        }
    }

    @Override
    public void onParticipantsUpdated(HashMap participants)
    {
        // Every listener gets the same participants map instance, so a change made by one listener
        // is seen by the next.
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            ((IParticipantsListener)iterator.next()).onParticipantsUpdated(participants);
        }
    }

    @Override
    public void onParticipantPermissionChanged(Client participant)
    {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            ((IParticipantsListener)iterator.next()).onParticipantPermissionChanged(participant);
        }
    }

    @Override
    public void onParticipantStateChanged(Client participant)
    {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            ((IParticipantsListener)iterator.next()).onParticipantStateChanged(participant);
        }
    }
}
