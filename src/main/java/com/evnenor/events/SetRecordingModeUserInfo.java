/*
 * Carries a recording mode as its integer value under "RecordingMode"; fromMap turns that integer
 * back into the mode through MCCRecordingMode.FromInteger.
 */
package com.evnenor.events;

import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class SetRecordingModeUserInfo implements IUserInfo
{
    public final MCCRecordingMode recordingMode;

    public SetRecordingModeUserInfo(MCCRecordingMode recordingMode) {
        this.recordingMode = recordingMode;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        // A null mode throws here, so the constructor's argument must be non-null before the map
        // is written.
        map.put("RecordingMode", this.recordingMode.getValue());
        return map;
    }

    public static SetRecordingModeUserInfo fromMap(Map<Value, Value> map) {
        return new SetRecordingModeUserInfo(MCCRecordingMode.FromInteger(new MessagePackExtractor().getInteger("RecordingMode", map).intValue()));
    }
}
