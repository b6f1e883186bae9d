/*
 * Extends the video puppet track manager with handling of forced keyframes and pausing. A forced
 * keyframe applies playback and takes the multimedia frame before the playback position as the
 * current frame. When the manager is playing and that frame exists, the puppet seeks to the
 * frame's time and finishes playback, and the transform, scroll-offset and snapshot-index players
 * are flagged to refresh on the next frame. Pausing is skipped when the playback state is already
 * pause.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IGraphicAudioPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCMultimediaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.utility.TracksUtility;

public class MCGraphicAudioPuppetTrackManager extends MCVideoPuppetTrackManager implements IGraphicAudioPuppetTrackManager
{
    public MCGraphicAudioPuppetTrackManager(IGraphicPuppet puppet)
    {
        super(puppet);
    }

    @Override
    public final void setFrameFlag(long playbackFrame, boolean forceKeyframe)
    {
        // Unforced flags follow the inherited video behaviour unchanged.
        if (!forceKeyframe)
        {
            super.setFrameFlag(playbackFrame, forceKeyframe);
        } else
        {
            applyPlayback(playbackFrame, forceKeyframe);
            {
                // The frame before the playback position becomes current even outside playing mode
                // and may be null, which the check below guards.
                MCFrameLocation frameLocation = TracksUtility.findFrameLocation(multimediaTrack, playbackFrame, MCTrackManager.FrameBeforeOrAfter.Before);
                MCIFrame frame = frameLocation.getFrame();
                currentMultimediaFrame = (MCMultimediaFrame) frame;
            }
            if (isPlayingMode("Multimedia") && currentMultimediaFrame != null)
            {
                IMultimediaGraphicPuppet multimediaGraphicPuppet = (IMultimediaGraphicPuppet)puppet;
                {
                    // The seek uses the time stored in the frame, then playback is finished at
                    // that point.
                    multimediaGraphicPuppet.seekTo(currentMultimediaFrame.getCurrentTime());
                    multimediaGraphicPuppet.finishPlayback();

                    // Make the other players refresh their state on the next frame
                    transformPlayer.frameChanged = true;
                    scrollOffsetPlayer.frameChanged = true;
                    snapshotIndexPlayer.frameChanged = true;
                }
            }
        }
    }

    @Override
    public final void pausePuppet()
    {
        // The puppet is paused only when the playback state is not already pause.
        if (playbackState != MultimediaState.MultimediaStatePause)
        {
            multimediaPuppet.pause();
        }
    }
}
