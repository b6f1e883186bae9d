/*
 * Synchronises a multimedia object between two peers. The sender, target and object ids are fixed
 * at construction, while the playback state and time are optional and set afterwards. getMap
 * writes the state and time only when a state is set, and fromMap rebuilds them only when
 * "MultimediaState" is present.
 */
package com.evnenor.events;

import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class SynchroniseMultimediaUserInfo implements IUserInfo
{
    public final String fromPeerId;
    public final String toPeerId;
    public final String multimediaObjectId;
    public MultimediaState multimediaState;
    public float currentTime;

    public SynchroniseMultimediaUserInfo(String fromPeerId, String toPeerId, String multimediaObjectId) {
        // Starts with no state and a time of 0, which getMap treats as nothing to send for those
        // two fields.
        this.multimediaState = null;
        this.currentTime = 0.0f;
        this.fromPeerId = fromPeerId;
        this.toPeerId = toPeerId;
        this.multimediaObjectId = multimediaObjectId;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("FromPeerID", this.fromPeerId);
        map.put("ToPeerID", this.toPeerId);
        map.put("MultimediaObjectID", this.multimediaObjectId);
        if (this.multimediaState != null) {
            map.put("MultimediaState", this.multimediaState.getValue());
            // The time is written even when it is 0, as long as a state is set; a time set without
            // a state is dropped.
            map.put("CurrentTime", this.currentTime);
        }
        return map;
    }

    /**
     * State and time are read only when "MultimediaState" is there, as getMap writes them together.
     */
    public static SynchroniseMultimediaUserInfo fromMap(Map<Value, Value> map) {
        MessagePackExtractor extractor = new MessagePackExtractor();
        SynchroniseMultimediaUserInfo userInfo = new SynchroniseMultimediaUserInfo(extractor.getString("FromPeerID", map),
                extractor.getString("ToPeerID", map), extractor.getString("MultimediaObjectID", map));
        Long state = extractor.getInteger("MultimediaState", map);
        if (state != null) {
            userInfo.multimediaState = MultimediaState.FromInteger(state.intValue());
            // When a state is present, "CurrentTime" must be there too; if getFloat returned null,
            // floatValue would throw.
            userInfo.currentTime = extractor.getFloat("CurrentTime", map).floatValue();
        }
        return userInfo;
    }
}
