/*
 * Receives incoming signaling messages through one callback per kind: join request, join response,
 * offer, answer, candidate, candidate removal and bye. Only the two join callbacks also get the
 * raw JSON object.
 */
package com.evnenor.collaboration.signaling;

import org.json.simple.JSONObject;

public interface ISignalingMessageListener
{
    void onJoinResponse(SignalingMessageJoinResponse jMsg, JSONObject jObj);

    void onOffer(SignalingMessageOfferAnswer offerMsg);

    void onBye(SignalingMessageBye signalingMessageBye);

    void onCandidate(SignalingMessageCandidate candidateMessage);

    void onJoinRequest(SignalingMessageJoinRequest jMsg, JSONObject jObj);

    void onRemoveCandidate(SignalingMessageCandidate removeCandidateEmessage);

    void onAnswer(SignalingMessageOfferAnswer answerMsg);
}
