/*
 * Records a scene's unique id, whether it has a recording, and the recording duration, and
 * converts them to and from a plain map under three key constants. The map constructor reads each
 * key independently and keeps the defaults (null, false, 0) for any that are missing or of the
 * wrong type. getMap writes all three back under the same keys.
 */
package com.evnenor.core.types;

import java.util.HashMap;
import java.util.Map;

public class SceneMetadata
{

    public static final String JSON_KEY_UNIQUE_ID = "UniqueId";
    public static final String JSON_KEY_HAS_RECODING = "HasRecording";
    public static final String JSON_KEY_RECODING_DURATION = "RecordingDuration";

    private String mUniqueId = null;
    private boolean mHasRecording = false;
    private int mRecordingDuration = 0;

    public SceneMetadata(final String uniqueId, final boolean hasRecordring, int recordingDuration)
    {
        mUniqueId = uniqueId;
        mHasRecording = hasRecordring;
        mRecordingDuration = recordingDuration;
    }

    /**
     * The source must be non-null; a null argument throws on the first field read.
     */
    public SceneMetadata(final SceneMetadata metadata)
    {
        mUniqueId = metadata.mUniqueId;
        mHasRecording = metadata.mHasRecording;
        mRecordingDuration = metadata.mRecordingDuration;
    }

    public SceneMetadata(final Map<Object, Object> dictionary)
    {
        // A null dictionary keeps all three defaults.
        if(dictionary == null)
        {
            return;
        }

        try
        {
            // A missing key yields null without an exception; a non-String value throws
            // ClassCastException, which is caught, and the id stays null.
            mUniqueId = (String) dictionary.get(JSON_KEY_UNIQUE_ID);
        }
        catch (final Exception ex)
        {

        }

        try
        {
            // A missing key unboxes null and throws, and a non-Boolean such as the string "true"
            // fails the cast; either way the stack trace is printed and the flag stays false.
            mHasRecording = (Boolean) dictionary.get(JSON_KEY_HAS_RECODING);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // Parsing via toString accepts both boxed integers and numeric strings, e.g. "120"
            // gives 120; "1.5" fails to parse and leaves 0.
            mRecordingDuration = Integer.valueOf(dictionary.get(JSON_KEY_RECODING_DURATION).toString());
        }
        catch (final Exception ex)
        {

        }
    }

    /**
     * Values are boxed Boolean and Integer, matching what the map constructor accepts.
     */
    public Map<Object, Object> getMap()
    {
        final Map<Object, Object> map = new HashMap<>();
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
