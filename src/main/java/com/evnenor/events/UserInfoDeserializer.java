/*
 * Holds shared static helper instances; SetScreenGeometryUserInfo.fromMap reuses
 * messagePackExtractor from here instead of creating its own.
 */
package com.evnenor.events;

import com.evnenor.collab.clients.ClientDeserializer;
import com.evnenor.utility.MessagePackExtractor;

public class UserInfoDeserializer
{
    public static final ClientDeserializer clientDeserializer = new ClientDeserializer();
    public static final MessagePackExtractor messagePackExtractor = new MessagePackExtractor();
}
