/*
 * Builds wire messages in three parts: one header byte packing type, subtype and payload length,
 * then the payload bytes, then the MessagePack encoding of a map. composeMessage calls
 * composeHeader and appends the packed map after it.
 */
package com.evnenor.collab.dataTransfer;

import com.evnenor.utility.MessagePackPacker;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;

public class DataTransferMessageComposer
{
    public static byte[] composeHeader(MessageTypes.Type type, MessageTypes.ISubtype subtype, byte[] payload)
    {
        //| payload length - 1 |  type  |   subtype   |  payload  |
        //| 3b                 |  2b    |      3b     |           |
        int header = (type.getIntValue() << 3);

        // Bits 5 to 7 hold payload.length - 1, so a 1-byte payload stores 0 and an 8-byte payload
        // stores 7. Anything longer reaches past bit 7 and is cut off by the byte cast.
        header += ((payload.length - 1) << 5);

        // The subtype fills bits 0 to 2 with no shift. For example, Event (2) with Response (1)
        // and a 1-byte payload gives 16 + 0 + 1 = 17.
        header += (subtype.getIntValue());

        // The cast keeps only the low eight bits. With a length of 8 the top field alone is 7 << 5
        // = 224, so the signed Java byte is negative.
        byte x = (byte)header;

        byte[] out = new byte[payload.length + 1];
        out[0] = x;
        System.arraycopy(payload, 0, out, 1, payload.length);

        return out;
    }

    public static byte[] composeMessage(MessageTypes.Type type, MessageTypes.ISubtype subtype, byte[] payload, Map map)
    {
        byte[] header = composeHeader(type, subtype, payload);

        Arrays.toString(payload);
        JSONObject json = new JSONObject(map);
        json.toString();

        byte[] out = null;

        // Try-with-resources closes the packer. If packing throws, out stays null and the caller
        // receives null.
        try (MessageBufferPacker packer = MessagePack.newDefaultBufferPacker())
        {
            MessagePackPacker.packMap(map, packer);

            byte[] mpack = packer.toByteArray();
            out = new byte[header.length + mpack.length];
            System.arraycopy(header, 0, out, 0, header.length);
            System.arraycopy(mpack, 0, out, header.length, mpack.length);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return out;
    }
}
