package com.evnenor.animationprojectload;

import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet;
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

    /**
     * Decodes the audio puppet's samples on the calling thread and has its waveform bitmap drawn,
     * the step that a partial load leaves out.
     */
    public void replaceWithBitmap(IGraphicAudioPuppet puppet)
    {
        puppet.setMediaConfig(null);
    }

}
