package com.evnenor.utility;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A queue of runnables waiting their turn; once stopped, its owner drops what is left.
 */
public class Queue<T extends Runnable>
{
    public final LinkedBlockingDeque<Runnable> deque = new LinkedBlockingDeque<>();
    public final AtomicBoolean stopped = new AtomicBoolean(false);

    public void enqueue(Runnable runnable)
    {
        deque.add(runnable);
    }
}
