package com.evnenor.collab;

import static org.junit.Assert.assertEquals;

import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.events.Event;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A guest's queue of the host's recording and playing events, as EventDispatcher submits them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventHandlerRecordingAndPlayingTest {

    @Test
    public void startPlayingWithoutProjectLetsTheNextEventRun() {
        EventHandlerRecordingAndPlaying handler = new EventHandlerRecordingAndPlaying();
        List<MCCRecordingMode> modes = new ArrayList<>();
        handler.recordingModeSwitcher = modes::add;

        // no project is open yet on this guest
        handler.submit(new StartPlayingRunnable(handler, Event.Code.StartPlaying, "slide-1"));
        handler.submit(new SetRecordingModeRunnable(handler, Event.Code.SetRecordingMode, MCCRecordingMode.Mix));

        assertEquals(List.of(MCCRecordingMode.Mix), modes);
    }
}
