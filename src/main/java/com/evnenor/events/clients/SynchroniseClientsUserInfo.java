/*
 * Wraps a list of participants as user info. getMap returns a new map with one "Participants"
 * entry, built by IMapObject.MapUtility.getMaps from the list and the thumbnail flag.
 */
package com.evnenor.events.clients;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.events.IUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SynchroniseClientsUserInfo implements IUserInfo {

    public final ArrayList participants;

    public SynchroniseClientsUserInfo(final ArrayList participants) {
        this.participants = participants;
    }

    @Override
    public final Map getMap(final boolean withThumbnail) {
        final Map hashMap = new HashMap();
        hashMap.put("Participants", IMapObject.MapUtility.getMaps(participants, withThumbnail));
        return hashMap;
    }
}
