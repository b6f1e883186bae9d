/*
 * A thread whose cancellation stays visible after the interrupt status is cleared, and which tells
 * a listener when its runnable ends, even when it ends by an exception.
 */
package com.evnenor.utility;

import java.util.concurrent.atomic.AtomicBoolean;

public class CancelableThread extends Thread {

    public interface ICompletionListener {
        void onCompletion(boolean interrupted);
    }

    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    /**
     * Assign this before start(); start then makes the value visible to the running thread.
     */
    public ICompletionListener completionListener = null;

    public CancelableThread(Runnable r) {
        super(r);
    }

    public boolean isCancelled() {
        return isInterrupted();
    }

    public void notifyCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion(isInterrupted());
        }
    }

    @Override
    public void interrupt() {

        // Unlike the interrupt status, which InterruptedException clears, this flag stays set, so
        // isInterrupted keeps returning true.
        cancelled.getAndSet(true);

        super.interrupt();
    }

    @Override
    public boolean isInterrupted() {
        return cancelled.get() || super.isInterrupted();
    }

    @Override
    public void run() {

        try {
            super.run();
        }
        finally {
            notifyCompletion();
        }
    }
}
