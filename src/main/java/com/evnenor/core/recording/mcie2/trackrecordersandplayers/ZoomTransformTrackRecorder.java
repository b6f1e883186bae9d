package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTransformFrame;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.utility.MatrixUtility;

/**
 * Records the canvas zoom matrix as transform frames; it has no puppet, the frames come from the
 * canvas.
 */
public class ZoomTransformTrackRecorder extends TransformTrackRecorder
{
    /**
     * Canvas whose zoom matrix is recorded
     */
    public MCCanvas canvas = null;

    public ZoomTransformTrackRecorder(MCITrack track, MCTrack mcTrack, IGraphicPuppet puppet,
            MCTrackManager trackManager)
    {
        super(track, mcTrack, puppet, trackManager);
    }

    @Override
    public MCIFrame createFrame(MCITrack track, long time)
    {
        return new MCTransformFrame(MatrixUtility.toAffineTransform(canvas.getZoomMatrix()));
    }
}
