/*
 * Exercises WaitingTask on Robolectric's paused main looper, moving virtual time forward with
 * idleFor, so nothing really waits; an anonymous subclass counts its executions in runs. With
 * delay 500, a second start at 300 ms moves the deadline to 800 ms, so nothing has run at 600 ms
 * and exactly one run has happened by 800 ms.
 */
package com.evnenor.utility.waitingtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A delayed task on the main thread: starting it again restarts the wait, cancelling drops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WaitingTaskTest {
    int runs;

    final WaitingTask task = new WaitingTask() {
        @Override
        public void execute() {
            runs++;
        }
    };

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void runsOnceAfterTheLastStart() {
        task.delay = 500;
        task.start();
        idle(300);
        task.start();
        idle(300);
        assertEquals(0, runs);
        idle(200);
        assertEquals(1, runs);
        assertFalse(task.timer.scheduled);
        idle(1000);
        assertEquals(1, runs);

        task.start();
        idle(100);
        // Cancelled 100 ms after starting, the task must stay at one run and leave its timer
        // unscheduled.
        task.cancel();
        idle(1000);
        assertEquals(1, runs);
        assertFalse(task.timer.scheduled);
    }
}
