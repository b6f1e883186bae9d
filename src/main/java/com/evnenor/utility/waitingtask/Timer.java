package com.evnenor.utility.waitingtask;

import android.os.Handler;

public class Timer
{
    public Handler handler;
    public boolean scheduled;
    
    public void cancel()
    {
        // A null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null);
        scheduled = false;
    }
}
