/*
 * Sets up a one-slide project in an editor activity and registers that activity with
 * ActivityInterfaceProvider. It adds an audio puppet whose track holds a 10-frame playing
 * subtrack, then adds a second, empty audio puppet that is the only one in the soundtrack
 * manager's recorded list. Trimming frames after time 5 must then leave the earlier puppet's
 * subtrack with all 10 of its frames.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import static org.junit.Assert.assertEquals;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.activities.MainActivity;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCMultimediaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.utility.TracksUtility;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A slide's soundtrack when a recording session ends. */
@RunWith(RobolectricTestRunner.class)
public class SoundTrackFamilyTrackManagerTest {
    @Test
    public void emptyRecordedSoundLeavesEarlierSoundWhole() {
        // The activity is built but not created, so no lifecycle callbacks run; it only needs to
        // exist as the activity the provider hands out.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).get();
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        Slide slide = new Slide();
        slide.addSlideListener(project);
        project.insertInfoSlide(new InfoSlide(slide), 0);
        project.currentSlide = slide;
        editor.project = project;
        // Code that asks the provider for the activity gets this editor, carrying this project and
        // its current slide.
        ActivityInterfaceProvider.getInstance().setActivity(editor);

        // a sound recorded earlier, 10 frames from time 0
        IAudioPuppet earlier = PuppetFactory.createAudioPuppet(true);
        MCITrack earlierTrack = ((IAudioPuppetTrackManager) earlier.getTrackManager()).getCurrentTrack();
        // The range starts at 0 with length 10, matching the ten frames added below at values 0
        // through 9.
        MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameStructTypeMultimedia,
                MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), new MCTimeRange(0, 10));
        for (int i = 0; i < 10; i++) {
            subtrack.addFrame(new MCMultimediaFrame((float) i, MultimediaState.MultimediaStatePlaying));
        }
        // Inserted by range order into the earlier puppet's current track.
        earlierTrack.addSubtrackWithRangeOrder(subtrack);
        slide.addMCAudioPuppet(earlier);

        // this session's sound, which recorded nothing
        SoundTrackFamilyTrackManager manager = (SoundTrackFamilyTrackManager) slide.soundtrack.getTrackManager();
        IAudioPuppet recorded = PuppetFactory.createAudioPuppet(true);
        slide.addMCAudioPuppet(recorded);
        // Only this empty puppet counts as recorded in this session; the earlier puppet is on the
        // slide but not in the list.
        manager.recordedPuppets.add(recorded);

        // Time 5 falls inside the earlier subtrack's range from 0 to 10, so trimming that subtrack
        // would leave fewer than its 10 frames.
        manager.removeFramesAfter(5);

        assertEquals(10, earlierTrack.getSubtrack(0).getFramesCount());
    }
}
