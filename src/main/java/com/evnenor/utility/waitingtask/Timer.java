package com.evnenor.utility.waitingtask;

import android.os.Handler;
import android.os.Looper;

public class Timer
{
    // Waiting tasks run on the main thread.
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean scheduled;
    
    public void cancel()
    {
        // A null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null);
        scheduled = false;
    }
}
