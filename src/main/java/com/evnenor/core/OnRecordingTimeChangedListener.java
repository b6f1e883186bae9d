package com.evnenor.core;

import com.evnenor.core.recording.mcie2.tracktypes.MCTime;

/**
 * Listens on recording time changes
 */
public interface OnRecordingTimeChangedListener
{
    /**
     * Called with the new recording time.
     */
    void onTimeChanged(MCTime time);
}
