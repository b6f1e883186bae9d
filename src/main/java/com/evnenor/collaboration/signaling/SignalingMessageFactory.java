/*
 * Turns a parsed JSON signaling object into a SimpleSignalingMessage built from its clientId,
 * clientName, remoteId and type strings.
 */
package com.evnenor.collaboration.signaling;

import org.json.simple.JSONObject;

public class SignalingMessageFactory
{
    public String clientId;
    public String clientName;

    public static SimpleSignalingMessage parseSignalingMessage(JSONObject jsonObject)
    {
        String clientId = (String) jsonObject.get("clientId");
        String clientName = (String) jsonObject.get("clientName");
        String remoteId = (String) jsonObject.get("remoteId");
        String type = (String) jsonObject.get("type");

        // If any of the four keys is absent or null, the result is null, so callers must check for
        // it. A value of another type fails the String cast instead.
        if (clientId == null || clientName == null || remoteId == null || type == null)
        {
            return null;
        }

        ISignalingMessage.Type messageType = ISignalingMessage.Type.fromValue(type);

        return new SimpleSignalingMessage(messageType, clientId, clientName, remoteId);

    }
}
