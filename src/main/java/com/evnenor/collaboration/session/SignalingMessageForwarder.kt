/*
 * Implements ISignalingMessageListener by wrapping each incoming signaling callback in forward.
 * The call therefore runs later as a task on the executor, not on the calling thread. There it
 * invokes the CollaborationSession method of the same name with the same arguments. The task is
 * skipped if the forwarder's closed flag is set by the time it runs.
 */
package com.evnenor.collaboration.session

import com.evnenor.collaboration.signaling.ISignalingMessageListener
import com.evnenor.collaboration.signaling.SignalingMessageBye
import com.evnenor.collaboration.signaling.SignalingMessageCandidate
import com.evnenor.collaboration.signaling.SignalingMessageJoinRequest
import com.evnenor.collaboration.signaling.SignalingMessageJoinResponse
import com.evnenor.collaboration.signaling.SignalingMessageOfferAnswer
import com.evnenor.utility.ExecutorService
import org.json.simple.JSONObject

class SignalingMessageForwarder(service: ExecutorService, private val session: CollaborationSession): ExecutorForwarder(service), ISignalingMessageListener
{
    override fun onJoinResponse(response: SignalingMessageJoinResponse, rawMessage: JSONObject) = forward { session.onJoinResponse(response, rawMessage) }
    override fun onOffer(offer: SignalingMessageOfferAnswer) = forward { session.onOffer(offer) }
    override fun onBye(bye: SignalingMessageBye) = forward { session.onBye(bye) }
    override fun onCandidate(candidate: SignalingMessageCandidate) = forward { session.onCandidate(candidate) }
    // As with join responses, join requests carry the raw inner JSON object through unchanged,
    // alongside the parsed message.
    override fun onJoinRequest(joinRequest: SignalingMessageJoinRequest, rawMessage: JSONObject) = forward { session.onJoinRequest(joinRequest, rawMessage) }
    override fun onRemoveCandidate(removeCandidate: SignalingMessageCandidate) = forward { session.onRemoveCandidate(removeCandidate) }
    override fun onAnswer(answer: SignalingMessageOfferAnswer) = forward { session.onAnswer(answer) }
}
