/*
 * Background thread that runs its own message loop. run prepares a Looper on this thread, binds a
 * Handler to it and then loops. getHandler returns null until run has created the handler.
 */
package com.evnenor.gui.dialogs;

import android.os.Handler;
import android.os.Looper;

public class LooperThread  extends Thread{
    public Handler handler;
    public Looper looper;

    public Handler getHandler(){
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();

        handler = new Handler();
        looper = Looper.myLooper();
        Looper.loop();
        if (handler != null) {
            handler.post(this::scheduleTick);
        }
    }

    public final void scheduleTick() {
        // An idle handler that returns true, as tick does, stays registered and runs each time the
        // queue goes idle.
        Looper.myQueue().addIdleHandler(this::tick);
    }

    public final boolean tick() {
        handler.sendEmptyMessageDelayed(handler.obtainMessage().what, 1000);
        return true;
    }
}
