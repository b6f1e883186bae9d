/*
 * Single callback that playback invokes when playing finishes, as IActivityServices passes it.
 */
package com.evnenor.core.interfaces;

public interface IOnPlayingRecordingStopListener {
    void onRecordingStopped();
}
