/*
 * Callback that tells a listener a video player started or stopped playing.
 */
package com.evnenor.core.puppets.videopuppet.videoobserver;

import com.evnenor.core.puppets.VideoPuppetSinglePlayer;

public interface IVideoPlayState {
    void onPlayStateChanged(VideoPuppetSinglePlayer player, boolean isPlaying);
}
