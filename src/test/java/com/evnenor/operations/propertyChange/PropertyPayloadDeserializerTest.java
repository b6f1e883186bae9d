package com.evnenor.operations.propertyChange;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import org.junit.Test;

/** A property change read back from its map ("t" the type, "nv" the new value). */
public class PropertyPayloadDeserializerTest {
    @Test
    public void anAutoResizeChangeWithoutValueKeepsNoValue() {
        BasePropertyPayload payload = PropertyPayloadDeserializer.deserialize(ChangeType.TextPuppetAutoResize, new HashMap());
        assertTrue(payload instanceof TextPuppetAutoResizePayload);
        assertNull(payload.value);
    }
}
