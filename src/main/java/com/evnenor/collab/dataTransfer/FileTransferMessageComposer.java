/*
 * Builds maps that describe file transfer commands and encodes them with MessagePack.
 * buildFileTransferMap fills the type, resource id and command keys, and serialize packs such a
 * map to bytes.
 */
package com.evnenor.collab.dataTransfer;

import com.evnenor.utility.MessagePackPacker;

import java.io.IOException;
import java.util.HashMap;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;

public class FileTransferMessageComposer
{
    //packs a file transfer map, e.g. one built by buildFileTransferMap()
    public static byte[] serialize(HashMap resource_file)
    {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        try
        {
            MessagePackPacker.packMap(resource_file, packer);
            // The finally block still closes the packer after this return value is computed.
            return packer.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                packer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when packing throws IOException, so callers get null instead of an
        // exception.
        return null;
    }

    //helper method to create resource_file map
    public static HashMap buildFileTransferMap(String resourceId, String command)
    {
        // The type key is always the string file_transfer. Null resourceId or command values are
        // stored as given.
        HashMap map = new HashMap<String, String>();
        map.put("type", "file_transfer");
        map.put("resource_id", resourceId);
        map.put("command", command);
        return map;
    }
}
