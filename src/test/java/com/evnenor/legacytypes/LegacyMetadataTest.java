package com.evnenor.legacytypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An older project's metadata: its scenes' entries and its project type id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LegacyMetadataTest {
    @Test
    public void sceneEntryReads() {
        Map<String, Object> map = new HashMap<>();
        map.put("UniqueId", "scene-1");
        map.put("HasRecording", true);
        map.put("RecordingDuration", 12L);
        SceneMetadata scene = new SceneMetadata(map);
        assertEquals("scene-1", scene.uniqueId);
        assertTrue(scene.hasRecording);
        assertEquals(12, scene.recordingDuration);

        // a duration written as text, and a scene without a recording flag
        map.put("RecordingDuration", "40");
        map.remove("HasRecording");
        scene = new SceneMetadata(map);
        assertEquals(40, scene.recordingDuration);
        assertFalse(scene.hasRecording);
    }

    @Test
    public void projectTypeIdsMapToTheirTypes() {
        assertEquals(MCProjectType.MCProjectTypeBase, MCProjectType.fromId(1));
        // ids 2 to 4 stand for this product's own types
        assertEquals(MCProjectType.MCProjectTypeEvneNor, MCProjectType.fromId(2));
        assertEquals(4, MCProjectType.fromId(4).id);
        assertNull(MCProjectType.fromId(9));
    }
}
