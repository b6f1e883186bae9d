/*
 * Drives DrawingScheduler with commands that log when they run or are cancelled and keep the
 * callback of the last one started. The test ends a running command by calling done on that
 * callback. The log order shows which commands ran, which were cancelled and when the next one
 * started.
 */
package com.evnenor.gui.puppets.drawing;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Drawing commands run one at a time; a newer interrupting command replaces one still waiting. */
public class DrawingSchedulerTest {
    final List<String> log = new ArrayList<>();
    /**
     * Callback of the command started last; calling done on it lets the scheduler move on.
     */
    PuppetAssetSetter running;

    DrawingScheduler.IAsyncCommand command(String name) {
        return new DrawingScheduler.IAsyncCommand() {
            @Override
            public void execute(PuppetAssetSetter callback) {
                log.add("run " + name);
                running = callback;
            }

            @Override
            public void onCancel() {
                log.add("cancel " + name);
            }
        };
    }

    @Test
    public void waitingInterruptIsReplaced() {
        DrawingScheduler scheduler = new DrawingScheduler();
        scheduler.schedule(command("load"), false);
        scheduler.schedule(command("asset"), false);
        scheduler.schedule(command("zoom1"), true);
        scheduler.schedule(command("zoom2"), true);
        // Only load has run; asset waits in the queue, and zoom1 was cancelled when zoom2, also
        // interrupting, arrived while zoom1 still waited.
        assertEquals(List.of("run load", "cancel zoom1"), log);

        // Each done ends the current command in turn: load, then asset, then zoom2, leaving the
        // queue empty.
        running.done();
        running.done();
        running.done();
        assertEquals(List.of("run load", "cancel zoom1", "run asset", "run zoom2"), log);

        // once the queue is empty the next command starts at once
        scheduler.schedule(new DrawingScheduler.SimpleAsyncCommand(() -> {
            log.add("run simple");
            return kotlin.Unit.INSTANCE;
        }), false);
        scheduler.schedule(command("last"), true);
        // After the simple command, the interrupting last command is expected to have started at
        // once, so it is the newest log entry.
        assertEquals("run last", log.get(log.size() - 1));
    }
}
