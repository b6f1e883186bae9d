/*
 * packMap writes a map header with the entry count, then each key and value through packValue,
 * which recurses into nested maps, collections and arrays; each header count matches the items
 * written after it.
 */
package com.evnenor.utility;

import org.msgpack.core.MessagePacker;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Writes maps of plain values (strings, numbers, booleans, bytes, nested maps and lists) as
 * MessagePack; any other value is written as its string form.
 */
public class MessagePackPacker
{
    public static void packMap(Map<?, ?> map, MessagePacker packer) throws IOException
    {
        packer.packMapHeader(map.size());
        for (Map.Entry<?, ?> entry : map.entrySet())
        {
            packValue(entry.getKey(), packer);
            packValue(entry.getValue(), packer);
        }
    }

    public static void packValue(Object value, MessagePacker packer) throws IOException
    {
        if (value == null) {
            packer.packNil();
        } else if (value instanceof String) {
            packer.packString((String) value);
        } else if (value instanceof Boolean) {
            packer.packBoolean((Boolean) value);
        } else if (value instanceof Float) {
            // Float and Double are checked before Number so they keep their fractions; any other
            // Number, such as Integer, Long or BigDecimal, goes through longValue, so a BigDecimal
            // of 2.7 is written as 2.
            packer.packFloat((Float) value);
        } else if (value instanceof Double) {
            packer.packDouble((Double) value);
        } else if (value instanceof Number) {
            packer.packLong(((Number) value).longValue());
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            // Binary data is a length header followed by the raw bytes.
            packer.packBinaryHeader(bytes.length);
            packer.writePayload(bytes);
        } else if (value instanceof Map) {
            packMap((Map<?, ?>) value, packer);
        } else if (value instanceof Collection) {
            Collection<?> items = (Collection<?>) value;
            packer.packArrayHeader(items.size());
            for (Object item : items) {
                packValue(item, packer);
            }
        } else if (value instanceof Object[]) {
            Object[] items = (Object[]) value;
            packer.packArrayHeader(items.length);
            for (Object item : items) {
                packValue(item, packer);
            }
        } else {
            packer.packString(value.toString());
        }
    }
}
