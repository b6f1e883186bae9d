/*
 * Event form of SerializedData. Its fields are set after construction, and operation stays false
 * unless changed.
 */
package com.evnenor.collab.dataTransfer;

import com.evnenor.events.Event;

import java.util.Map;

public class SerilizedEventData  extends SerializedData
{
    public Event.Type eventType;
    public MessageTypes.EventSubtype subtype;
    public Event.Code code;

    public SerilizedEventData(Map map, byte[] payload, String recipient)
    {
        super(map, payload, recipient);
    }
}
