/*
 * Builds a text-delta track whose four one-unit subtracks, at times 0 to 3, each replace the
 * previous text with a longer one. It changes the text at time 1 through TextTrackManager and
 * reads back the text at times 1, 2 and 3, to check that the edit did not disturb later
 * recordings.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import static org.junit.Assert.assertEquals;

import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.MCVersion;
import com.evnenor.tools.texttool.utility.TextToolUtility;
import com.evnenor.utility.TracksUtility;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A text puppet's recorded text track, changed at a time inside the recording. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextTrackManagerTest {
    /**
     * Adds one subtrack starting at time with length 1, holding a single delta frame that replaces
     * the range from 0 over previousLength characters with text.
     */
    private static void record(MCTrack track, int time, int previousLength, String text) {
        MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameTypeTextDelta, MCSettingsType.MCSettingsStructTypeNone,
                new MCVersion(0, 1), new MCTimeRange(time, 1));
        subtrack.addFrame(new MCTextDeltaFrame(new MCRange(0, previousLength), text));
        track.addSubtrackWithRangeOrder(subtrack);
    }

    @Test
    public void changedTextKeepsTheTextRecordedNext() {
        MCTrack track = new MCTrack(MCFrameType.MCFrameTypeTextDelta, MCSettingsType.MCSettingsStructTypeNone,
                TracksUtility.createDefaultVersion(), 0);
        // The empty initial frame makes the text before time 0 an empty string, which the first
        // delta replaces with "a".
        track.setInitialFrame(new MCTextDeltaFrame(new MCRange(0, 0), ""));
        // The text per time is: 0 gives "a", 1 gives "ab", 2 gives "abc", 3 gives "abcd"; each
        // delta's previousLength is the length of the text before it.
        record(track, 0, 0, "a");
        record(track, 1, 1, "ab");
        record(track, 2, 2, "abc");
        record(track, 3, 3, "abcd");

        // "aX" has the same length as the "ab" it replaces, and the text at times 2 and 3 must
        // still read "abc" and "abcd".
        TextTrackManager.replaceTextAt(1, track, "aX");

        assertEquals("aX", TextToolUtility.getTrackText(track, 1));
        assertEquals("abc", TextToolUtility.getTrackText(track, 2));
        assertEquals("abcd", TextToolUtility.getTrackText(track, 3));
    }
}
