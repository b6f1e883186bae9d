/*
 * Reads and writes java.util.Date through DiscoverJsonConverter's JSON methods, checking two input
 * formats against epoch milliseconds and that output keeps the ISO form under another default
 * locale.
 */
package com.evnenor.sources.eedrive;

import static org.junit.Assert.assertEquals;

import com.evnenor.portal.DiscoverJsonConverter;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;

/** The portal's dates as the app's Gson converter reads them. */
public class DateTypeDeserializerTest {
    static long read(String text) {
        // Wraps the text in quotes so it parses as a JSON string, and returns epoch milliseconds.
        return ((Date) DiscoverJsonConverter.deserializeJson("\"" + text + "\"", Date.class)).getTime();
    }

    @Test
    public void aMonthNameDateKeepsItsAfternoonTime() {
        // The two expected values differ by 43,200,000 ms (12 hours) plus 123 ms, so the PM time
        // reads as 15:04:05 in the same zone as the ISO form.
        assertEquals(1893596645000L, read("Jan 02, 2030 03:04:05 PM"));
        assertEquals(1893553445123L, read("2030-01-02T03:04:05.123Z"));
    }

    @Test
    public void aDateIsWrittenWithLatinDigitsWhateverTheDeviceLocale() {
        Locale before = Locale.getDefault();
        // The finally block restores the previous default so later tests see the original locale.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            assertEquals("\"2030-01-02T03:04:05Z\"", DiscoverJsonConverter.serializeToJson(new Date(1893553445000L)));
        } finally {
            Locale.setDefault(before);
        }
    }
}
