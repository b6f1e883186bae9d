/*
 * Plays a camera 3D track on a graphic puppet through the TrackPlayer base. Its real logic is in
 * isFrameChanged, which compares two frames' Camera3D values with isSameAs.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITrackPlayer;
import com.evnenor.core.recording.mcie2.tracktypes.Camera3DFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;

/**
 * Player for 3D camera tracks; seeking does nothing here and applying a frame only clears
 * frameChanged.
 */
public class Camera3DTrackPlayer
        extends TrackPlayer
        implements ITrackPlayer
{
    public Camera3DTrackPlayer(MCITrack track, IGraphicPuppet puppet)
    {
        super(track, puppet);
    }

    /**
     * Unlike IndexTrackPlayer and SizeTrackPlayer, this never calls advanceTo, so age and force
     * have no effect.
     */
    @Override
    public final void applyAt(long age, boolean force)
    {
    }

    /**
     * With no old frame the result is always true. With an old frame but no new one it is false.
     * Otherwise it is true only when isSameAs reports the two cameras differ.
     */
    @Override
    public final boolean isFrameChanged(MCIFrame old, MCIFrame new1)
    {
        if (old != null)
        {
            if (new1 == null)
            {
                return false;
            }
            // Both frames must be Camera3DFrame, or the casts throw ClassCastException.
            Camera3DFrame oldCamera3DFrame = (Camera3DFrame) old;
            Camera3DFrame newCamera3DFrame = (Camera3DFrame) new1;
            return oldCamera3DFrame.getCamera3D().isSameAs(newCamera3DFrame.getCamera3D()) == false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public final void applyFrame(MCIFrame frame)
    {
        // A null frame leaves frameChanged as it was.
        if (frame != null)
        {
            Camera3DFrame camera3DFrame = (Camera3DFrame) frame;
            frameChanged = false;
        }
    }
}
