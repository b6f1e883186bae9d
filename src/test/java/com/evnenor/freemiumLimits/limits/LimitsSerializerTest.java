/*
 * Writes Limits with toJson and reads them back with fromJson: equals compares the copy built from
 * plain values, while the copy carrying entitlements is checked field by field.
 */
package com.evnenor.freemiumLimits.limits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnenor.portal.webservice.model.Entitlements;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stored limits: written to JSON and read back; a damaged record reads as no limits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LimitsSerializerTest {
    @Test
    public void limitsSurviveTheirJsonAndBadJsonGivesNull() {
        Limits limits = new Limits(10, 3, 600_000L, null, null);
        assertEquals(limits, LimitsSerializer.fromJson(LimitsSerializer.toJson(limits)));

        Limits read = LimitsSerializer.fromJson(LimitsSerializer.toJson(new Limits(10, null, null, null,
                new Entitlements(Map.of("export", "on"), 2L, Map.of()))));
        assertEquals(Integer.valueOf(10), read.getSlidesCount());
        assertEquals("on", read.getEntitlements().getPrw().get("export"));
        assertEquals(2L, read.getEntitlements().getEvnenor());

        // The text stops right after the key's colon, so it cannot be parsed and fromJson answers
        // null instead of throwing.
        assertNull(LimitsSerializer.fromJson("{\"slidesCount\": "));
    }
}
