/*
 * A self-repeating beat: each run posts itself back to the handler after delay milliseconds, for
 * as long as handler is non-null.
 */
package com.evnenor.collab;

import android.os.Handler;
import android.os.HandlerThread;

public class Heart implements Runnable
{
    public interface IBeatListener
    {
    }

    public Handler handler;
    public long delay;

    public final HandlerThread beatThread = new HandlerThread("CollabHeartBeat");

    @Override
    public final void run()
    {
        Handler handler = this.handler;
        // A null handler ends the chain, because nothing posts the next beat.
        if (handler != null)
        {
            handler.postDelayed(this, delay);
        }
    }
}
