/*
 * Checks RenderScheduler's per-group ordering by giving it a real thread pool and blocking tasks
 * on latches. A task queued behind a running task of the same group must still run once that one
 * ends. A task cancelled before it starts must not keep its group blocked. Each test awaits a
 * latch with a 5 second limit, and clearAll runs after every test.
 */
package com.evnenor.gui.puppets.rendering.scheduling;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;

/** Tasks of one group run one at a time on the render scheduler's executor. */
public class RenderSchedulerTest {
    final RenderScheduler scheduler = new RenderScheduler();

    @After
    public void stop() {
        // Runs after each test, failed ones included.
        scheduler.clearAll();
    }

    @Test
    public void aTaskQueuedBehindARunningOneOfItsGroupRuns() throws Exception {
        // Two threads, so a free thread is there for the second slide task; the test checks only
        // that it runs after the first is released.
        scheduler.executor = Executors.newScheduledThreadPool(2);
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch secondRan = new CountDownLatch(1);
        scheduler.scheduleBackground("slide", () -> {
            await(release);
            return Unit.INSTANCE;
        });
        scheduler.scheduleBackground("slide", () -> {
            secondRan.countDown();
            return Unit.INSTANCE;
        });
        release.countDown();
        assertTrue(secondRan.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aTaskCancelledBeforeItStartsFreesItsGroup() throws Exception {
        // One thread, held by the other group's task until release, so the slide task is cancelled
        // before it can start.
        scheduler.executor = Executors.newSingleThreadScheduledExecutor();
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch nextRan = new CountDownLatch(1);
        scheduler.scheduleBackground("other", () -> {
            await(release);
            return Unit.INSTANCE;
        });
        // The cancelled task was next in line for slide; nextRan shows its cancellation left the
        // group free for the task after it.
        scheduler.cancel(scheduler.scheduleBackground("slide", () -> Unit.INSTANCE));
        scheduler.scheduleBackground("slide", () -> {
            nextRan.countDown();
            return Unit.INSTANCE;
        });
        release.countDown();
        assertTrue(nextRan.await(5, TimeUnit.SECONDS));
    }

    /**
     * Waits at most 5 seconds and restores the interrupt flag instead of throwing, because the
     * Kotlin function lambdas that call it cannot throw checked exceptions.
     */
    static void await(CountDownLatch latch) {
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
