/*
 * Checks both stored forms of a template's fill and stroke colours. The project-file form is a map
 * from getMap(true) that is read back through the map constructor and drops a colour that is null.
 * The catalogue form goes through MCTemplateColorSerializer with kotlinx JSON, where each colour
 * is a single packed integer or null.
 */
package com.weltaren.common.templates.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weltaren.whiteboard.sdk.api.common.Color;
import java.util.Map;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A template's fill and stroke colours, as the project file and the template catalogue store them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MCTemplateColorTest {
    /**
     * Two colours with different channel values, so a swapped fill and stroke, or swapped
     * channels, would fail the equality checks.
     */
    static final Color FILL = new Color((short) 255, (short) 51, (short) 0, (short) 204);
    static final Color STROKE = new Color((short) 204, (short) 0, (short) 255, (short) 51);

    @Test
    @SuppressWarnings("unchecked")
    public void projectMapKeepsChannelsAndLeavesOutMissingColours() {
        Map<Object, Object> map = new MCTemplateColor(FILL, STROKE).getMap(true);
        // The alpha channel is stored as a float in the nested map, here 1f.
        assertEquals(1f, ((Map<Object, Object>) map.get(MCTemplateColor.JSON_KEY_FILL_COLOR)).get("A"));
        MCTemplateColor read = new MCTemplateColor(map);
        assertEquals(FILL, read.getMFillColor());
        assertEquals(STROKE, read.getMStrokeColor());

        // With no stroke colour the map holds only the fill entry, so size 1.
        map = new MCTemplateColor(FILL, null).getMap(true);
        assertEquals(1, map.size());
    }

    @Test
    public void catalogueJsonPacksArgbAndKeepsNull() {
        String text = Json.Default.encodeToString(MCTemplateColorSerializer.INSTANCE,
                new MCTemplateColor(Color.make(0x80FF0000), null));
        // The Java literal 0x80FF0000 has its top bit set, so as an int it is -2130771968, and
        // that signed decimal is what the JSON is expected to hold.
        assertEquals("{\"fillColor\":" + 0x80FF0000 + ",\"strokeColor\":null}", text);

        // The keys come in the reverse order of the encoded form and 0xFF336699 reads as
        // -13408615, showing that decoding does not depend on key order and accepts the signed
        // value.
        MCTemplateColor read = Json.Default.decodeFromString(MCTemplateColorSerializer.INSTANCE,
                "{\"strokeColor\":" + 0xFF336699 + ",\"fillColor\":null}");
        assertNull(read.getMFillColor());
        assertEquals(Color.make(0xFF336699), read.getMStrokeColor());
    }
}
