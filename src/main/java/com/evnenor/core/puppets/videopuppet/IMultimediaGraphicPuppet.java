/*
 * Contract for a graphic puppet that plays or records media from a video, camera or audio source,
 * managed through a graphic track manager of type N. It covers readiness reporting through
 * OnReadyListener and playback control: start, pause, stop, seek, rate, volume and looping. It
 * also covers recording toggles, control and camera views, and switching between foreground and
 * background.
 */
package com.evnenor.core.puppets.videopuppet;

import android.view.View;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.gui.MultimediaPuppetControlView;
import com.evnenor.gui.VideoPuppetCameraControlView;

import callbacks.RunnableCallback;

public interface IMultimediaGraphicPuppet<N extends IMCGraphicTrackManager> extends IGraphicPuppet<N>
{
    interface OnReadyListener
    {
        /**
         * Receives a flag saying whether the puppet is ready.
         */
        void onReady(boolean isReady);
    }

    MultimediaPuppetSource getSource();
    float getRemainingTime();
    float getElapsedTime();
    float getDuration();

    boolean isReady();

    void release();

    void setPlaybackRate(float rate);

    void setAutoPlay(boolean autoPlay);

    void setLooping(boolean looping);

    boolean isLooping();

    boolean isPlaying();

    float getCurrentTime();

    void setVolume(float value);

    float getVolume();

    /**
     * Registers the listener that gets readiness through onReady.
     */
    void setOnReadyListener(OnReadyListener listener);

    void start();

    void prepare();

    void pause();

    void stop();

    void mute();

    void seekTo(float value);

    void seekToStart();

    /**
     * Sets auto-play and mute together in one call.
     */
    void setPlaybackFlags(boolean autoPlay, boolean muted);

    /**
     * Returns the current multimedia state, the same type that state-change listeners receive.
     */
    MultimediaState getState();

    void setControlView(MultimediaPuppetControlView controlView);

    void showSettings();

    void setProgress(float value);

    void finishPlayback();

    void toggleRecording();

    void clearSurface();

    void setRotation(int rotation);

    void showControls();

    void hideControls();

    void resetPlayback();

    View getVideoView();

    void detach();

    /**
     * Starts playback again after the pause applied when the activity stopped.
     */
    void resume();

    /**
     * In the background the puppet holds no player (its background clock keeps the position);
     * back in the foreground the player is set up again.
     */
    void setBackground(boolean background);

    void setRecordingEnabled(boolean enabled);

    void setCameraView(VideoPuppetCameraControlView cameraView);

    void addRecordStateListener(IOnVideoPuppetStateChangedListener listener);

    void setMediaConfig(RunnableCallback runnable);

    /**
     * Returns the panel through which the media can be shown or stopped.
     */
    IMultimediaPuppetWithControlPanel getControlPanel();
}
