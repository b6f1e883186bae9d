/*
 * Posts the signaling socket's opened, reconnecting and failed callbacks onto the executor. Each
 * one calls the same-named CollaborationSession method unless the forwarder is closed.
 */
package com.evnenor.collaboration.session

import com.evnenor.collaboration.signaling.ISignalingStateListener
import com.evnenor.utility.ExecutorService

class SignalingStateForwarder(service: ExecutorService, private val session: CollaborationSession): ExecutorForwarder(service), ISignalingStateListener
{
    override fun onOpened() = forward { session.onOpened() }
    override fun onReconnecting(code: Int, reason: String?) = forward { session.onReconnecting(code, reason) }
    override fun onFailed(code: Int, reason: String?) = forward { session.onFailed(code, reason) }
}
