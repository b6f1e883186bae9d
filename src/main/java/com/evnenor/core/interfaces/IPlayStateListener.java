/*
 * Reports playback moving through Start, InProgress and Stop via one state callback.
 */
package com.evnenor.core.interfaces;

public interface IPlayStateListener {
    public enum PlayingState {
        Start,
        InProgress,
        Stop,
    }
    public void onPlayStateChanged(PlayingState state);
}
