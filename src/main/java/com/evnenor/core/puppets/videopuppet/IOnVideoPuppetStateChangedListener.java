/*
 * Listener told the new multimedia state when it changes.
 */
package com.evnenor.core.puppets.videopuppet;

import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;

public interface IOnVideoPuppetStateChangedListener
{
    void onStateChanged(MultimediaState newState);
}
