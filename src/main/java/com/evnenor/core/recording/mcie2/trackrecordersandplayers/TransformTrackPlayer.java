/*
 * Plays transform tracks by turning each frame's affine transform into a puppet matrix. applyAt
 * and update both go through advanceTo. isFrameChanged computes the matrix and caches it in
 * transformMatrix, and applyFrame then uses that cached value. applyFrame therefore relies on
 * being called right after isFrameChanged for the same frame, as processChange does.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITransformTrackPlayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTransformFrame;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ScreenTransformUtility;

public class TransformTrackPlayer extends TrackPlayer implements ITransformTrackPlayer
{
    /**
     * Transformation matrix, that will be applied to the puppet in applyFrame
     */
    public EE4AMatrix transformMatrix;

    /**
     * @param track Track to process
     * @param puppet Puppet to process on
     */
    public TransformTrackPlayer(MCITrack track, IGraphicPuppet puppet)
    {
        super(track, puppet);
    }

    @Override
    public boolean isFrameChanged(MCIFrame oldFrame, MCIFrame currentFrame)
    {
        MCTransformFrame transform = (MCTransformFrame)currentFrame;
        EE4AMatrix m = MatrixUtility.toMatrix(transform.getTransform());
        // The inverted screen matrix undoes the screen matrix the recorder appends, taking the
        // frame back to puppet space.
        m.postConcat(ScreenTransformUtility.getInvertedScreenMatrix());
        transformMatrix = m;
        // Compares against the puppet's current matrix, not oldFrame, which is ignored.
        return !transformMatrix.equals(puppet.getPrsMatrix());
    }

    @Override
    public final void applyAt(long time, boolean scrubbing)
    {
        advanceTo(time, scrubbing);
    }

    @Override
    public void applyFrame(MCIFrame frame)
    {
        // Computes the matrix only when no isFrameChanged call has cached one yet.
        if (transformMatrix == null) {
            MCTransformFrame transform = (MCTransformFrame)frame;
            EE4AMatrix m = MatrixUtility.toMatrix(transform.getTransform());
            m.postConcat(ScreenTransformUtility.getInvertedScreenMatrix());
            transformMatrix = m;
        }
        EE4AMatrix m = transformMatrix;

        // frameChanged is set only when matchesMatrix returns true.
        if (puppet.matchesMatrix(m))
        {
            frameChanged = true;
        }
    }
}
