/*
 * Holds the MediaRecorder and MediaPlayer of one audio puppet and tears them down on errors or
 * recorder limits. Both are public fields that track managers create and assign directly.
 * releaseRecorder and releasePlayer stop, reset and release the object and then null the field, so
 * a second call does nothing.
 */
package com.evnenor.core.recording.events;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.evnenor.core.puppets.interfaces.IAudioPuppet;

public class SoundManager implements MediaRecorder.OnErrorListener, MediaPlayer.OnErrorListener ,
        MediaRecorder.OnInfoListener, MediaPlayer.OnInfoListener {

    public final IOnSoundRecordingListener listener;

    public MediaRecorder recorder = null;
    public MediaPlayer player = null;
    /**
     * Millisecond start position that setFrameFlag stores before preparing the player and reads
     * back for the seek.
     */
    public int playerPosition = 0;

    @Override
    public final void onError(MediaRecorder mr, int what, int extra) {
        // A recorder error releases both objects and reports the recording as finished; the
        // listener is cast to IAudioPuppet, so it must implement that interface too.
        releaseRecorder();
        releasePlayer();
        listener.onRecordingFinished((IAudioPuppet)listener);
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        releaseRecorder();
        releasePlayer();
        // After both objects are released, returning true marks the player error as handled.
        return true;
    }

    public SoundManager(IOnSoundRecordingListener aListener) {
        listener = aListener;
    }

    @Override
    public final void onInfo(MediaRecorder mr, int what, int extra) {
        // Unknown info and the duration or file size limits all end the recording, while any
        // player is left running.
        if (    what == MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN ||
                what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED ||
                what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED)  {

            releaseRecorder();
            listener.onRecordingFinished((IAudioPuppet)listener);
        }
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return true;
    }

    public final void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                //stop() may fail in an invalid state; the recorder is released anyway
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    public final void releasePlayer() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }
}
