package com.evnenor.utility;

import android.os.Handler;

/**
 * Runs tasks one after another on the thread of its handler, in the order they were handed in.
 */
public class ExecutionQueue {

    public final Handler handler;

    public ExecutionQueue(Handler handler) {
        this.handler = handler;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
