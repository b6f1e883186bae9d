/*
 * Decodes the portal's sign-in JSON into TokenObject with the app's shared Json instance and
 * checks the derived user fields. It covers fallbacks for an unknown account type, a missing
 * userId and a missing supervisor, and the several date formats the subscription end date may
 * take, including an unreadable one.
 */
package com.evnenor.portal.webservice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnenor.portal.webservice.model.enums.AccountType;
import com.evnenor.sources.AppJsonKt;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The portal's sign-in answer, decoded with the app's shared Json. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TokenObjectJsonTest {
    static TokenObject decode(String text) {
        return AppJsonKt.appJson().decodeFromString(TokenObject.Companion.serializer(), text);
    }

    static Date endDate(String date) {
        // Wraps a date string in the smallest answer that carries only a user's subscription end
        // date.
        return decode("{\"user\":{\"subscriptionEndDate\":\"" + date + "\"}}").getUser().getSubscriptionEndDate();
    }

    @Test
    public void signInAnswerDecodes() {
        TokenObject token = decode("{\"accessToken\":\"a1\",\"expiresIn\":3600,\"jsessionid\":\"s9\",\"newKey\":1,"
                + "\"user\":{\"userId\":7,\"email\":\"t@example.org\",\"accountType\":\"PEAA\","
                + "\"subscriptionEndDate\":\"2030-01-02T03:04:05Z\",\"supervisor\":{\"id\":3}}}");
        assertEquals("a1", token.getAccessToken());
        assertEquals(3600L, token.getExpiresIn());
        assertEquals("s9", token.getJSessionId());
        UserObject user = token.getUser();
        // userId is present here. The second test omits it and gets the value of "id" instead.
        assertEquals(7L, user.getUserIdOrId());
        // Taken from the nested supervisor object's id. Without a supervisor the result is -1.
        assertEquals(3L, user.getSupervisorId());
        assertTrue(user.isOfAdminAccountType());
        // 1893553445000 ms is 2030-01-02T03:04:05Z since the epoch.
        assertEquals(1893553445000L, user.getSubscriptionEndDate().getTime());
        // A key absent from the answer decodes as null.
        assertNull(token.getRefreshToken());
    }

    @Test
    public void unknownValuesFallBack() {
        // an account type this version doesn't know is read as the free one
        UserObject user = decode("{\"user\":{\"accountType\":\"NEW_TYPE\",\"id\":5}}").getUser();
        assertEquals(AccountType.FA, user.getAccountType());
        assertFalse(user.isOfAdminAccountType());
        assertEquals(5L, user.getUserIdOrId());
        // No supervisor object gives -1.
        assertEquals(-1L, user.getSupervisorId());

        // dates in the server's other formats, and the current time for one it can't read
        assertEquals(1893553445000L, endDate("2030-01-02 03:04:05 +0000").getTime());
        // The fraction ".123" adds 123 ms to the same instant.
        assertEquals(1893553445123L, endDate("2030-01-02T03:04:05.123Z").getTime());
        // An unreadable date becomes the current time, so the result must fall between the clock
        // readings taken before and after decoding.
        long before = System.currentTimeMillis();
        long unreadable = endDate("soon").getTime();
        assertTrue(unreadable >= before && unreadable <= System.currentTimeMillis());
    }

    @Test
    public void anAfternoonTimeWithItsMarkerDecodes() {
        // The PM marker moves 03:04:05 to 15:04:05: 1893553445000 plus 12 hours, 43200000 ms,
        // gives 1893596645000.
        assertEquals(1893596645000L, endDate("Jan 02, 2030 03:04:05 PM").getTime());
    }
}
