/*
 * Turns raw header numbers into typed values. The integer type becomes a MessageTypes.Type, and
 * the subtype is read as an EventSubtype or an OperationSubtype depending on that type.
 */
package com.evnenor.collab.dataTransfer;

public class MessageHeader
{
    public final int length;
    public final MessageTypes.Type type;
    public final Enum subtype;
    public final byte[] payload;

    public MessageHeader(int type, int subtype, byte[] payload)
    {
        // fromValue counts from 1, so 0 or anything above 3 throws ArrayIndexOutOfBoundsException.
        this.type = MessageTypes.Type.fromValue(type);

        switch (this.type)
        {
            // HeartBeat reads its subtype from the same table as Event.
            case HeartBeat:
            case Event:
                this.subtype = MessageTypes.EventSubtype.fromValue(subtype);
                break;

            case Operation:
                this.subtype = MessageTypes.OperationSubtype.fromValue(subtype);
                break;

            default:
                this.subtype = null;
        }

        this.payload = payload;
        // Counts the payload plus the one header byte.
        this.length = payload.length + 1;
    }
}
