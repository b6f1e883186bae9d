package com.evnenor.events.clients

import com.evnenor.collab.clients.ClientSynchronisationReason

/**
 * Only the parent's keys are written; the caller picks the reason, unlike the other subclasses,
 * which fix it.
 */
class RemoveClientUserInfo(peerId: String, reason: ClientSynchronisationReason) :
    SynchroniseClientUserInfo(peerId, reason)
