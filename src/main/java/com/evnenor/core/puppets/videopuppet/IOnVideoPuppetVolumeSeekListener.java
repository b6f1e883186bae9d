/*
 * Callbacks marking the start and the end of a seek.
 */
package com.evnenor.core.puppets.videopuppet;

public interface IOnVideoPuppetVolumeSeekListener
{
    void onSeekStart();

    void onSeekEnd();
}
