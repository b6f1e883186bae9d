/*
 * Callbacks for following starting, with a possibly null client, and for following stopping.
 */
package com.evnenor.collab.interfaces

import com.evnenor.collab.clients.Client

interface IFollowStateListener {
    fun onFollowStarted(client: Client?)
    fun onFollowStopped()
}
