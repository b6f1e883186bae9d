/*
 * Builds a one-slide project, logs its play states, and starts the slide's animation device
 * playing a time range of duration 10. It then pumps the main looper until a Stop state arrives or
 * the loop runs out, and checks that Stop is the last state reported.
 */
package com.evnenor.core.recording;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.IPlayStateListener;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.types.ProjectOrientationType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Playback of a slide's recording reaching its last frame. */
@RunWith(RobolectricTestRunner.class)
public class AnimationDeviceManagerTest {
    @Test
    public void playbackReachingTheEndReportsStopLast() throws Exception {
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        Slide slide = new Slide();
        // The slide reports to the project, and the slide is made current, so the playing states
        // reach the project's listeners.
        slide.addSlideListener(project);
        project.insertInfoSlide(new InfoSlide(slide), 0);
        project.setCurrentInfoSlide(project.getInfoSlide(0));
        List<IPlayStateListener.PlayingState> states = new ArrayList<>();
        project.addPlayStateListener(states::add);

        // The device comes from the slide's own recording service, so its playback belongs to this
        // slide.
        AnimationDeviceManager device = (AnimationDeviceManager) slide.getRecordingService().getAnimationDeviceManager();
        MCTime time = new MCTime();
        time.getTimeRange().setDuration(10);
        device.setTime(time);
        device.startAnimation(IAnimationDeviceManager.AnimationModeType.AnimationModePlaying, false, 8, false);
        // the device's clock ticks on its own thread and plays each frame on the main thread
        for (int i = 0; i < 300 && !states.contains(IPlayStateListener.PlayingState.Stop); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs anything posted after the last check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Stop must be the final state; if no state arrived at all, get throws instead.
        assertEquals(IPlayStateListener.PlayingState.Stop, states.get(states.size() - 1));
    }
}
