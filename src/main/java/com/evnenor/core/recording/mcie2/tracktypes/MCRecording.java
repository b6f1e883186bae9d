/*
 * Pairs a change-type string with one track, held either as a full track object or only as the
 * track's unique ID, and converts to and from a string-keyed map. The map constructor picks the
 * form from the type of the "Track" value: a string becomes the ID, a nested map becomes an
 * MCTrack, and anything else leaves both null. getMap writes the nested track only for a full map
 * with a track present, and writes the ID otherwise.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

public class MCRecording implements IMapObject {

    public static final String JSON_KEY_TRACK_CHANGE_TYPE = "ChangeType";
    public static final String JSON_KEY_TRACK = "Track";

    private String mChangeType = null;
    private MCITrack mTrack = null;
    private String mTrackUniqueID = null;

    public MCRecording (String inChangeType, String inTrackUniqueID)
    {
        mChangeType = inChangeType;
        mTrackUniqueID = inTrackUniqueID;
    }

    public MCRecording (String inChangeType, MCITrack inTrack)
    {
        mChangeType = inChangeType;
        setTrack(inTrack);
    }

    public  MCRecording(Map<Object,Object> inMap)
    {
        mChangeType = (String)inMap.get(JSON_KEY_TRACK_CHANGE_TYPE);

        Object trackAsObject = inMap.get(JSON_KEY_TRACK);

        // A string value means the map carried only a reference, so mTrack stays null and only the
        // ID is set.
        if (trackAsObject instanceof String)
        {
            mTrackUniqueID = (String)trackAsObject;
        }
        else if (trackAsObject instanceof Map) {
            // The ID is not filled in on this path, so getUniqueID returns null for a recording
            // read from a nested track map.
            mTrack = new MCTrack((Map<Object,Object>)trackAsObject);

        }
    }

    public String getChangeType()
    {
        return mChangeType;
    }

    @Override
    public Map<Object,Object> getMap(boolean full)
    {
        Map<Object,Object> map = new HashMap<>();

        map.put(JSON_KEY_TRACK_CHANGE_TYPE, mChangeType);

        // A full map needs mTrack; a recording built from an ID or a string value has no track
        // object here, so its ID is written instead.
        if (full && mTrack != null)
            map.put(JSON_KEY_TRACK, mTrack.getMap(full));
        else
            map.put(JSON_KEY_TRACK, mTrackUniqueID);

        return map;
    }

    public MCITrack getTrack()
    {
        return mTrack;
    }

    public String getUniqueID()
    {
        return mTrackUniqueID;
    }

    public void setChangeType(String inChangeType)
    {
        mChangeType = inChangeType;
    }

    public void setTrack (MCITrack inTrack)
    {
        mTrack = inTrack;
        // The ID is taken from the track's canonical ID so that the non-full map and getUniqueID
        // match the track; a null track clears both fields.
        mTrackUniqueID =  (inTrack != null) ? mTrack.getCanonicalUniqueID() : null;
    }

}
