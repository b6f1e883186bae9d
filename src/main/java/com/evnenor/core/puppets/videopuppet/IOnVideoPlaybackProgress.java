/*
 * Playback callbacks for finishing, progress updates and seeks, with positions given as floats.
 */
package com.evnenor.core.puppets.videopuppet;

public interface IOnVideoPlaybackProgress
{
    void onPlaybackFinished();

    void onProgress(float value);

    void onSeek(float value);
}
