/*
 * Builds a plain text object and a recorded float subtrack covering frames 0 to 30, then asks
 * PuppetTrackAnalyzer for the range the timeline shows, expecting it unchanged.
 */
package com.evnenor.tools.timelinetool;

import static org.junit.Assert.assertEquals;

import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.types.MCVersion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The span the timeline shows for a recorded part of an object. */
@RunWith(RobolectricTestRunner.class)
public class PuppetTrackAnalyzerTest {
    @Test
    public void aPartFromFrameZeroOfAnObjectThatNeverHidesKeepsItsLength() {
        ITextPuppet text = PuppetFactory.createTextPuppet();
        // MCTimeRange(0, 30) is read back below as offset 0 and duration 30; the frame type,
        // settings type and version only describe the subtrack's format.
        MCSubtrack recorded = new MCSubtrack(MCFrameType.MCFrameTypeFloat, MCSettingsType.MCSettingsStructTypeNone,
                new MCVersion(0, 1), new MCTimeRange(0, 30));

        MCTimeRange shown = PuppetTrackAnalyzer.computeRange(text, recorded);

        // Worked case: offset 0 and duration 30 in, offset 0 and duration 30 out, since this
        // object never hides.
        assertEquals(0, shown.getOffset());
        assertEquals(30, shown.getDuration());
    }
}
