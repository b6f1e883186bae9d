/*
 * Carries an outgoing message's map, header payload and recipient. The operation flag tells
 * sendSerialized which subclass to cast to.
 */
package com.evnenor.collab.dataTransfer;

import java.util.Map;

public class SerializedData
{
    public final Map map;
    public final byte[] payload;
    public final String recipient;

    public boolean operation;

    public SerializedData(Map map, byte[] payload, String recipient)
    {
        this.map = map;
        this.payload = payload;
        this.recipient = recipient;
    }
}
