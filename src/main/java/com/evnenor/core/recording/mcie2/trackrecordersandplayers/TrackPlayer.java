package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITrackPlayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.utility.TracksUtility;

/**
 * Base player that walks a track over time and applies frames to the puppet. The currentSubtrack
 * and currentFrame fields cache the last lookup between update calls.
 */
public abstract class TrackPlayer implements ITrackPlayer
{
    /**
     * Contained puppet
     */
    public final IGraphicPuppet puppet;
    /**
     * Contained Track
     */
    public MCITrack track;
    /**
     * Indicating, if the player is active
     */
    public boolean active = false;
    /**
     * Last played frame, or a frame of the last played time
     */
    public MCIFrame currentFrame = null;
    /**
     * Indicates whether the player has applied a frame change
     */
    public boolean frameChanged = false;
    /**
     * Current subtrack last found for the contained track and the processed time
     */
    public MCSubtrack currentSubtrack = null;

    /**
     * @param track Track to process
     * @param puppet Puppet to process on
     */
    public TrackPlayer(MCITrack track, IGraphicPuppet puppet)
    {
        this.track = track;
        this.puppet = puppet;
    }

    /**
     * Seek in contained track to the specified time and apply
     * player effect (according to players track type)
     *
     * @param time    Time to check and play
     * @param scrubbing Indicating, if the player is being scrubbed or not
     */
    public final void seek(long time, boolean scrubbing)
    {
        //reset subtrack and frame cache
        currentSubtrack = null;
        // Clearing the cached frame makes the next comparison see a null old frame, so the frame
        // at the seek time is always reapplied.
        currentFrame = null;

        //processing seek
        applyAt(time, scrubbing);
    }

    public abstract boolean isFrameChanged(MCIFrame oldFrame, MCIFrame frame);

    public abstract void applyAt(long time, boolean scrubbing);

    /**
     * Update contained track to the specified time and apply
     * player effect (according to players track type)
     *
     * @param time    Time to check and play
     * @param scrubbing Indicating, if the player is being scrubbed or not
     */
    public final void update(long time, boolean scrubbing)
    {
        // Inactive players ignore updates until start is called.
        if (!active) return;
        //outside the track's range the last frame stays, so skip if it was already applied
        MCSubtrack lastSubtrack = track.getLastSubtrack();
        if (lastSubtrack != null)
        {
            // Outside the span from the first subtrack's offset to the last frame, nothing new can
            // play. The update is skipped only when the cached frame is exactly the last frame,
            // compared by identity.
            if (time < track.getSubtrack(0).getRange().getOffset()
                || time > lastSubtrack.getRange().getLastFrameLocation())
            {
                MCIFrame lastFrame = lastSubtrack.getLastFrame();
                if (lastFrame != null && currentFrame != null)
                {
                    if (lastFrame == currentFrame)
                    {
                        return;
                    }
                }
            }
        }
        advanceTo(time, scrubbing);
    }

    /**
     * Processes frame seek or frame change
     *
     * @param oldFrame  Former frame to apply
     * @param currentFrame Currently processed frame to apply
     * @param scrubbing    Indicating, if the player is being scrubbed or not
     */
    public void processChange(MCIFrame oldFrame, MCIFrame currentFrame, boolean scrubbing)
    {
        if (isFrameChanged(oldFrame, currentFrame))
        {
            applyFrame(currentFrame);
            frameChanged = true;
        }
    }

    public final void advanceTo(long time, boolean scrubbing)
    {
        MCIFrame frame = null;
        // The subtrack is looked up again only when the cached one does not cover the time.
        if (currentSubtrack == null || !currentSubtrack.isInRange(time))
        {
            currentSubtrack = TracksUtility.findFrameLocation(track, (int) time, MCTrackManager.FrameBeforeOrAfter.Before).getSubtrack();
        }
        if (currentSubtrack != null)
        {
            int offset = currentSubtrack.getRange().getOffset();
            int end = currentSubtrack.getRange().getLastFrameLocation();
            // Between subtracks, after the end of the found subtrack, its last frame is held.
            // Before its offset the frame stays null.
            if (time < offset || time > end)
            {
                if (time > end)
                {
                    frame = currentSubtrack.getLastFrame();
                }
            }
            else
            {
                frame = currentSubtrack.getFrame((int)time - offset);
            }
        }
        else
        {
            // Before any subtrack, or on a track without subtracks, the track's initial frame is
            // played.
            frame = track.getInitialFrame();
        }
        processChange(currentFrame, frame, scrubbing);
        // The cache is updated even when no change was applied, so the next comparison uses this
        // frame.
        currentFrame = frame;
    }

    /**
     * Applies frame to contained puppet
     *
     * @param frame Frame to apply
     */
    public abstract void applyFrame(MCIFrame frame);

    /**
     * Start playing contained a track
     *
     * @param time the time to start the frame at
     */
    public final void start(long time)
    {
        // Clearing the caches makes the first update after start apply a frame.
        active = true;
        currentSubtrack = null;
        currentFrame = null;
    }

    /**
     * Stop playing contained a track
     *
     * @param time the time to stop at
     */
    public final void stop(long time)
    {
        active = false;
        currentSubtrack = null;
        currentFrame = null;
    }
}
