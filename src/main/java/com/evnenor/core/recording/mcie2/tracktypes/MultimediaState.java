/*
 * Enumerates multimedia playback states, each paired with a fixed integer code for conversion to
 * and from stored values.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

public enum MultimediaState
{
    MultimediaStatePause(0),
    MultimediaStatePlaying(1),
    MultimediaStateSeeking(2),
    MultimediaStateRecording(3);

    private final int mValue;
    MultimediaState(int value)
    {
        this.mValue = value;
    }

    /**
     * Any unknown code falls back to MultimediaStatePause, the same state as code 0.
     */
    public static MultimediaState FromInteger(int x)
    {
        switch(x)
        {
            case 0:
                return MultimediaStatePause;
            case 1:
                return MultimediaStatePlaying;
            case 2:
                return MultimediaStateSeeking;
            case 3:
                return MultimediaStateRecording;
        }
        return MultimediaStatePause;
    }

    public int getValue()
    {
        return mValue;
    }
}
