/*
 * Pins the rules RememberedCodeDao.insertWithLimit keeps for each user's list, read back through
 * getCodesForUser. A code stored again moves to the front without being duplicated, and a sixth
 * code drops that user's oldest one while other users' lists are left alone. Each test runs
 * against a fresh in-memory RememberedCodeDatabase.
 */
package com.evnenor.codeautocomplete;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the remembered-codes list: newest first, no duplicates, at most five per user. */
@RunWith(RobolectricTestRunner.class)
public class RememberedCodeDaoTest {
    private RememberedCodeDatabase database;
    private RememberedCodeDao dao;

    @Before
    public void open() {
        // Room refuses queries on the main thread unless this is allowed, and the tests call the
        // DAO directly.
        database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RememberedCodeDatabase.class)
                .allowMainThreadQueries().build();
        dao = database.getRememberedCodeDao();
    }

    @After
    public void close() {
        database.close();
    }

    private void remember(long user, String code) {
        // The name is derived from the code, so "AAA" is stored with the name "nAAA".
        dao.insertWithLimit(user, new RememberedCodeEntry(0, user, code, RememberedCodeType.WebVideoLink, "n" + code, null));
    }

    private List<String> codes(long user) {
        List<String> codes = new ArrayList<>();
        for (RememberedCodeEntry entry : dao.getCodesForUser(user)) codes.add(entry.getCode());
        return codes;
    }

    @Test
    public void aCodeRememberedAgainMovesToTheTopOnce() {
        remember(1, "AAA");
        remember(1, "BBB");
        // Storing AAA, BBB, AAA gives [AAA, BBB], not [AAA, BBB, AAA] or [BBB, AAA].
        remember(1, "AAA");
        assertEquals(List.of("AAA", "BBB"), codes(1));
    }

    @Test
    public void theSixthCodeDropsTheOldestOfThatUserOnly() {
        remember(2, "OTHER");
        // C1 through C6 go to user 1 after user 2's single code. The limit of five drops C1 only,
        // and the list reads newest first.
        for (String code : new String[] {"C1", "C2", "C3", "C4", "C5", "C6"}) remember(1, code);
        assertEquals(List.of("C6", "C5", "C4", "C3", "C2"), codes(1));
        assertEquals(List.of("OTHER"), codes(2));
    }
}
