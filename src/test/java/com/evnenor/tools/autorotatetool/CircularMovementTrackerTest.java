/*
 * Feeds three touch points to the tracker and checks that its smoothed angular velocity stays a
 * finite number.
 */
package com.evnenor.tools.autorotatetool;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The auto-rotate tool's drag around the pivot. */
@RunWith(RobolectricTestRunner.class)
public class CircularMovementTrackerTest {
    @Test
    public void aDragPassingLevelWithThePivotKeepsAVelocity() {
        CircularMovementTracker tracker = new CircularMovementTracker();
        tracker.updateTouch(10, 10);
        // y goes from 10 to 0 to -6, so the drag crosses y = 0 between updates.
        tracker.updateTouch(10, 0);
        tracker.updateTouch(8, -6);
        assertTrue(Float.isFinite(tracker.smoothedAngularVelocity));
    }
}
