package com.evnenor.core.recording.mcie2.tracktypes;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A 3D model's camera frame, saved to its map and read back as a project load reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Camera3DFrameTest {
    @Test
    public void savedCameraFrameReadsBack() {
        Camera3DFrame saved = new Camera3DFrame(1f, 2f, 3f, 0.1f, 0.2f, 0.3f, 0.9f, 45f);

        Camera3DFrame read = new Camera3DFrame();
        read.deserializeFromMap(saved.getMap(false));

        assertTrue(read.toString(), read.getCamera3D().isSameAs(saved.getCamera3D()));
    }
}
