package com.evnenor.core.puppets.interfaces;

import android.graphics.Bitmap;

import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IVideoPuppetTrackManager;
import com.evnenor.core.types.EE4AMatrix;

/**
 * Video puppet with playback, mute state, thumbnail, seeking and its video matrix.
 */
public interface IVideoPuppet extends IMultimediaGraphicPuppet<IVideoPuppetTrackManager>
{
    void play();
    boolean isPlaying2();
    void pause2();
    boolean isMuted();
    Bitmap getThumbnail();
    void setThumbnail(Bitmap thumbnail);
    void setVideoPath(String videoAssetPath);
    void release5();
    EE4AMatrix getVideoMatrix();

    boolean isReady3();
    /**
     * Seeks playback to the given time.
     */
    void seekTo(int time);

    /**
     * The playback position, in seconds, that the player takes up when it is prepared.
     */
    void setCurrentTime(float value);

    /**
     * True when the puppet shows the live camera rather than a video file.
     */
    default boolean isLiveCamera() {
        return getSource() == MultimediaPuppetSource.MultimediaPuppetSourceCamera;
    }
}
