package com.evnenor.core.activities;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older editor started with no project to open (no launch extras) closes itself. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startedWithoutExtrasItFinishes() {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(editor.isFinishing());
    }
}
