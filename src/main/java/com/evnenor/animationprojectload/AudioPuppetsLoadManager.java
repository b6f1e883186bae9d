package com.evnenor.animationprojectload;

import com.evnenor.utility.threadpool.ThreadPoolManager;

/**
 * Holds a thread pool reference that starts null and is never assigned in this class.
 */
public class AudioPuppetsLoadManager implements IAudioPuppetsLoadManager
{
    public ThreadPoolManager threadPoolManager = null;

    public AudioPuppetsLoadManager()
    {

    }

}
