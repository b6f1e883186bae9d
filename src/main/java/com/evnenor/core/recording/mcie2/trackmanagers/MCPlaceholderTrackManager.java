/*
 * Graphic track manager for placeholder puppets that meets the placeholder and size-recording
 * interfaces with empty bodies. Setting or removing a size track and starting, stopping or
 * cancelling recording change nothing, and both track getters return null, so size recording has
 * no effect for these puppets.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCPlaceholderTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;

public class MCPlaceholderTrackManager extends MCGraphicTrackManager implements IMCPlaceholderTrackManager, ISizeFromTouchDownToUpRecording, ISizeRecordableTrackManager
{
    public MCPlaceholderTrackManager(IGraphicPuppet graphicPuppet)
    {
        super(graphicPuppet);
    }

    @Override
    public final void setSizeTrack2(MCITrack mcitrack)
    {
    }

    @Override
    public final void removeSizeTrack(MCITrack mcitrack)
    {
    }

    @Override
    public final MCITrack getSizeTrack2()
    {
        // Callers get null here and from getRecordingTrack, and must handle having no size track.
        return null;
    }

    @Override
    public final MCITrack getRecordingTrack()
    {
        return null;
    }

    @Override
    public final void startRecording()
    {

    }

    @Override
    public final void stopRecording()
    {

    }

    @Override
    public final void cancelRecording()
    {

    }
}
