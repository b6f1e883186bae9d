/*
 * Holds per-scene metadata: an id, a recording flag and a recording duration. Converts it to and
 * from a generic Map using the same three keys. The Map constructor reads each key in its own try
 * block, so a bad entry keeps that field's default (null, false or 0) and does not affect the
 * others.
 */
package com.evnenor.core.mcie2.types;

import java.util.HashMap;
import java.util.Map;

public class SceneMetadata {
    private String mUniqueId = null;
    private boolean mHasRecording = false;
    private int mRecordingDuration = 0;

    private final String JSON_KEY_UNIQUE_ID = "UniqueId";
    private final String JSON_KEY_HAS_RECODING = "HasRecording";
    private final String JSON_KEY_RECODING_DURATION = "RecordingDuration";


    public SceneMetadata(String uniqueId, boolean hasRecording, int recordingDuration) {
        mUniqueId = uniqueId;
        mHasRecording = hasRecording;
        mRecordingDuration = recordingDuration;
    }

    public SceneMetadata(Map<Object, Object> map) {
        if (map != null) {
            try {
                // A value that is not a String throws ClassCastException, which is caught and
                // leaves the id null.
                mUniqueId = (String)map.get(JSON_KEY_UNIQUE_ID);
            } catch (Exception e) {
            }
            try {
               // A missing key unboxes null and throws NullPointerException. That exception, or a
               // non-Boolean value, is caught and printed, and the flag stays false.
               mHasRecording = (Boolean) map.get(JSON_KEY_HAS_RECODING);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Parsed from the value's string form, so 12 or "12" gives 12, while "12.5" fails
                // and keeps 0.
                mRecordingDuration = Integer.valueOf(map.get(JSON_KEY_RECODING_DURATION).toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes a String, a Boolean and an Integer, which are the types the Map constructor reads
     * back.
     */
    public Map<Object, Object> getMap() {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(JSON_KEY_UNIQUE_ID, mUniqueId);
        map.put(JSON_KEY_HAS_RECODING, mHasRecording);
        map.put(JSON_KEY_RECODING_DURATION, mRecordingDuration);
        return map;
    }

    public int getRecordingDuration() {
        return mRecordingDuration;
    }

    public String getUniqueId() {
        return mUniqueId;
    }

    public boolean isHasRecording() {
        return mHasRecording;
    }

    public void setHasRecording(boolean hasRecording) {
        mHasRecording = hasRecording;
    }

    public void setRecordingDuration(int recordingDuration) {
        mRecordingDuration = recordingDuration;
    }

    public void setUniqueId(String uniqueId) {
        mUniqueId = uniqueId;
    }
}
