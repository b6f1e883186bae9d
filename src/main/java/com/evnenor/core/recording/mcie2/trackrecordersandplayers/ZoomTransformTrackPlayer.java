/*
 * Turns each transform frame's stored transform into a matrix through MatrixUtility, then compares
 * it with or sets it on the canvas field. That field starts null, so it must be assigned before
 * any non-null frame arrives. applyAt passes time and scrubbing straight on to the inherited
 * advanceTo.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTransformFrame;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.utility.MatrixUtility;

/**
 * Plays zoom transform frames onto the canvas zoom matrix; the track manager transforms the
 * puppets afterwards.
 */
public class ZoomTransformTrackPlayer extends TrackPlayer
{
    /**
     * Canvas whose zoom matrix is played
     */
    public MCCanvas canvas = null;

    public ZoomTransformTrackPlayer(MCITrack track, IGraphicPuppet puppet)
    {
        super(track, puppet);
    }

    @Override
    public boolean isFrameChanged(MCIFrame oldFrame, MCIFrame frame)
    {
        // A null frame counts as unchanged.
        if (frame == null)
        {
            return false;
        }
        EE4AMatrix m = MatrixUtility.toMatrix(((MCTransformFrame) frame).getTransform());
        // The old frame is ignored. The frame counts as changed only when its matrix differs from
        // the canvas's current zoom matrix.
        return !m.equals(canvas.getZoomMatrix());
    }

    @Override
    public final void applyAt(long time, boolean scrubbing)
    {
        advanceTo(time, scrubbing);
    }

    @Override
    public void applyFrame(MCIFrame frame)
    {
        // A null frame leaves the canvas zoom as it was.
        if (frame != null)
        {
            EE4AMatrix m = MatrixUtility.toMatrix(((MCTransformFrame) frame).getTransform());
            canvas.setZoomMatrix(m, ITrackManager.TouchAction.None, false);
        }
    }
}
