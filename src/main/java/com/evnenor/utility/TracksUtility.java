/*
 * Static helpers for recorded tracks, where a track has an initial frame and a time-ordered list
 * of subtracks, each with an offset, a duration and one frame per time step, so a time maps to
 * frame index time minus offset. One group compares an old and a new frame of a given kind and
 * reports whether they match, by exact or tolerance checks. Another finds the subtrack or frame at
 * a time, splits or cuts a track there, and works out when an eraser first shows content or
 * whether a puppet is ever visible. Methods that change the subtrack list call updateSubtrackCount
 * afterwards so the stored count matches the list. The class holds no state, so calls can come in
 * any order.
 */
package com.evnenor.utility;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IEraserPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrameLayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCIndexFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCMultimediaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTransformFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.core.types.MCVersion;
import com.evnenor.core.types.enums.Visibility;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class TracksUtility
{
    /**
     * Compares location and length of both the visible lines range and the visible points range; a
     * null aFrame1 skips every check and yields true, while a non-null aFrame1 dereferences
     * aFrame2 as well.
     */
    public static boolean areDrawingRangesEqual(MCDrawingFrame aFrame1, MCDrawingFrame aFrame2)
    {
        boolean drawingRangesEqual = true;

        if(aFrame1 != null )
        {
            if (aFrame1.getVisibleLinesRange().getLocation() != aFrame2.getVisibleLinesRange().getLocation() ||
                aFrame1.getVisibleLinesRange().getLength() != aFrame2.getVisibleLinesRange().getLength())
                drawingRangesEqual = false;
            if (aFrame1.getVisiblePointsRange().getLocation() != aFrame2.getVisiblePointsRange().getLocation() ||
                aFrame1.getVisiblePointsRange().getLength() != aFrame2.getVisiblePointsRange().getLength())
                drawingRangesEqual = false;
        }

        return drawingRangesEqual;
    }

    /**
     * A null old frame yields false, so a missing predecessor counts as a change; otherwise the
     * two values are matched within 0.001 by MathUtility.isCloseTo.
     */
    public static boolean isFloatValueEqual(MCFloatFrame aFrame, MCFloatFrame aOldFrame)
    {
        boolean isEqual = false;
        if(aOldFrame != null)
            isEqual = MathUtility.isCloseTo( aFrame.getValue(), aOldFrame.getValue(), 0.001f);

        return isEqual;

    }

    /**
     * Yields true when either frame is null; otherwise it pairs layers by position and needs equal
     * puppet counts and the same UUIDs in the same order, so the same puppets in another order
     * count as different.
     */
    public static boolean areHierarchyLayersEqual(MCHierarchyFrame aFrame, MCHierarchyFrame aOldFrame)
    {
        boolean areLayersEqual = true;
        if(aFrame != null && aOldFrame != null)
        {
            int layerCounter = 0;
            for ( MCHierarchyFrameLayer frameLayer : aFrame.getLayers() )
            {
                // Layers are read from aOldFrame by the index of aFrame's layer, so aOldFrame
                // needs at least as many layers as aFrame; extra layers in aOldFrame are not
                // looked at.
                final MCHierarchyFrameLayer activeFrameLayer = aOldFrame.getLayers().get( layerCounter++ );
                if ( frameLayer.getPuppetCount() != activeFrameLayer.getPuppetCount() )
                {
                    areLayersEqual = false; //There is a different number of puppets in the same layers
                    break;
                }

                int puppetCounter = 0;
                for ( final UUID uuid : frameLayer.getPuppets() )
                {
                    if ( !uuid.equals( activeFrameLayer.getPuppets().get( puppetCounter++ ) ) )
                    {
                        areLayersEqual = false; //There are different puppets in the same layers
                        // This break leaves only the puppet loop; the layer loop goes on, but the
                        // flag stays false, so the result is still false.
                        break;
                    }
                }
            }
        }

        return areLayersEqual;
    }

    /**
     * Index values must match exactly, with no tolerance.
     */
    public static boolean isIndexValueEqual(MCIndexFrame aFrame, MCIndexFrame aOldFrame)
    {
        return ( aFrame.getValue() == aOldFrame.getValue() );
    }

    /**
     * Width and height are each checked separately against the same 0.001 tolerance used for float
     * frames.
     */
    public static boolean isSizeFrameEqual(MCSizeFrame aFrame, MCSizeFrame aOldFrame)
    {
        return ( MathUtility.isCloseTo( aFrame.getSize().mWidth, aOldFrame.getSize().mWidth, 0.001f)
                && MathUtility.isCloseTo( aFrame.getSize().mHeight, aOldFrame.getSize().mHeight, 0.001f ) );
    }

    /**
     * Ranges must match in both location and length; then a null text on either side counts as a
     * match, and only two non-null texts are compared by content. For example, equal ranges with
     * one null text give true, while different ranges give false whatever the text.
     */
    public static boolean isTextDeltaEqual(MCTextDeltaFrame aFrame, MCTextDeltaFrame aOldFrame)
    {
        boolean sameFrames = false;
        if( (aFrame.getRange().getLocation() == aOldFrame.getRange().getLocation() )
            && aFrame.getRange().getLength() == aOldFrame.getRange().getLength() )
        {
            if ( ( aFrame.getText() == null ) || ( aOldFrame.getText() == null ) )
            {
                sameFrames = true;
            }
            else
            {
                if( aFrame.getText().equals( aOldFrame.getText() ) )
                    sameFrames = true;
            }
        }

        return sameFrames;
    }

    /**
     * All six affine components must differ by no more than tolerance, inclusive, so with
     * tolerance 0.01 a tx change of exactly 0.01 still passes, while any one component outside
     * fails the whole check.
     */
    public static boolean isTransformWithinTolerance(MCTransformFrame aFrame, MCTransformFrame aOldFrame, float tolerance)
    {
        final MCAffineTransform mcAffineTransform = aFrame.getTransform();
        final MCAffineTransform oldTransform = aOldFrame.getTransform();
        
        float epsilon = tolerance;
        boolean withinTolerance_m11 = ( Math.abs( mcAffineTransform.getM11() - oldTransform.getM11() ) <= epsilon );
        boolean withinTolerance_m12 = ( Math.abs( mcAffineTransform.getM12() - oldTransform.getM12() ) <= epsilon );
        boolean withinTolerance_m21 = ( Math.abs( mcAffineTransform.getM21() - oldTransform.getM21() ) <= epsilon );
        boolean withinTolerance_m22 = ( Math.abs( mcAffineTransform.getM22() - oldTransform.getM22() ) <= epsilon );
        boolean withinTolerance_tx = ( Math.abs( mcAffineTransform.getTx() - oldTransform.getTx() ) <= epsilon );
        boolean withinTolerance_ty = ( Math.abs( mcAffineTransform.getTy() - oldTransform.getTy() ) <= epsilon );

        boolean bothTransformsAreWithinTolerance = withinTolerance_m11 && withinTolerance_m12 &&
                                                    withinTolerance_m21 && withinTolerance_m22 &&
                                                    withinTolerance_tx  && withinTolerance_ty;

        return bothTransformsAreWithinTolerance;

    }

    /**
     * Returns the first subtrack whose half-open span offset to offset plus duration holds aTime,
     * or null. For example, offset 100 and duration 50 match times 100 to 149 but not 150.
     */
    public static MCSubtrack findSubtrackAt( MCITrack aTrack, long aTime )
    {
        MCSubtrack subtrack = null;
        for ( MCSubtrack subtrackInTrack : aTrack.getSubtrackList() )
        {
            if ( aTime >= subtrackInTrack.getRange().getOffset() &&
                 aTime < ( subtrackInTrack.getRange().getOffset() + subtrackInTrack.getRange().getDuration() ) )
            {
                return subtrackInTrack;
            }
        }
        return subtrack;
    }

    /**
     * Cuts the track at aTime and moves everything from aTime onward into the returned list of
     * subtracks, shortening or removing what stays in aTrack. For example, a subtrack at offset
     * 100 with 50 frames and aTime 120 loses frames 20 to 49 into a new 30-frame subtrack at
     * offset 120 and keeps a duration of 20; every later subtrack is moved whole.
     */
    public static ArrayList extractSubtracksFrom( MCITrack aTrack, long aTime )
    {
        final ArrayList list = new ArrayList();

        if ( aTrack != null )
        {
            Iterator listIterator = aTrack.getSubtrackList().iterator();
            while ( listIterator.hasNext() )
            {
                // The new subtrack's MCTimeRange takes an int offset, so the long time is narrowed
                // here.
                int aTimeInt = (int) aTime;
                final MCSubtrack subtrack = (MCSubtrack) listIterator.next();
                if ( ( aTime >= subtrack.getRange().getOffset() ) &&
                     ( aTime < ( subtrack.getRange().getOffset() + subtrack.getRange().getDuration() ) ) )
                {
                    final List framesAtTime = subtrack.removeFramesStartingFromIndex( aTime - subtrack.getRange().getOffset() );
                    if  ( framesAtTime.size() > 0 )
                    {
                        // The split-off part keeps the source subtrack's frame type, settings and
                        // version, so it can stand alone.
                        final MCSubtrack s = new MCSubtrack( subtrack.getFrameType(), subtrack.getSettings(), subtrack.getVersion(), new MCTimeRange( aTimeInt, 0 ) );
                        s.getFramesList().addAll( framesAtTime );
                        // Durations are set from frame counts so that one frame per time step
                        // still holds on both halves.
                        s.getRange().setDuration( s.getFramesCount() );
                        list.add( s );
                    }
                    subtrack.getRange().setDuration( subtrack.getFramesCount() );
                    if ( subtrack.getFramesCount() == 0 )
                    {
                        // An emptied subtrack, one split at its own offset, is dropped, and
                        // iteration restarts on the changed list; earlier subtracks end at or
                        // before aTime, so visiting them again matches neither branch.
                        listIterator.remove();
                        aTrack.updateSubtrackCount();
                        // start again over the changed subtrack list
                        listIterator = aTrack.getSubtrackList().iterator();
                    }
                }
                else if ( aTime < ( subtrack.getRange().getOffset() + subtrack.getRange().getDuration() ) )
                {
                    final List<MCSubtrack> subtracks = aTrack.getSubtrackList();
                    final int subtractionIndex = aTrack.getSubtrackList().indexOf( subtrack );
                    if ( subtracks != null && subtractionIndex >= 0 && subtractionIndex < subtracks.size() )
                    {
                        // The tail is copied into the result before the view is cleared, because
                        // subList is a live view of the track's list and would be empty after
                        // clear.
                        list.addAll( subtracks.subList( subtractionIndex, subtracks.size() ) );
                        aTrack.getSubtrackList().subList( subtractionIndex, subtracks.size() ).clear();
                    }
                    aTrack.updateSubtrackCount();
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Drops every subtrack that starts strictly after aTime and keeps a subtrack that contains or
     * starts at aTime whole. For example, with offsets 0, 100 and 200, time 150 drops only the
     * subtrack at 200, and time 200 drops nothing.
     */
    public static void truncateTrackAt( MCITrack aTrack, long aTime )
    {
        if ( aTrack != null )
        {
            for (int i = 0; i < aTrack.getSubtracksCount(); i++)
            {
                final MCSubtrack subtrack = aTrack.getSubtrack( i );
                if ( aTime < subtrack.getRange().getOffset() )
                {
                    //drop this subtrack and all following ones
                    final List<MCSubtrack> subtracks = aTrack.getSubtrackList();
                    if ( subtracks != null && i >= 0 && i < subtracks.size() )
                    {
                        aTrack.getSubtrackList().subList( i, subtracks.size() ).clear();
                    }
                    aTrack.updateSubtrackCount();
                    break;
                }
            }
        }
    }

    /**
     * Resolves a time to a subtrack, its index, a frame and the frame's index within that
     * subtrack. A null track gives a default MCFrameLocation. Before the first subtrack, or with
     * none, the initial frame is used with indexes of -1, unless After is asked and a first
     * subtrack exists, in which case that subtrack's first frame is used. A time inside a subtrack
     * uses the frame at time minus offset. A time in a gap uses the last frame before the gap for
     * Before, and the next subtrack's first frame for After.
     */
    public static MCFrameLocation findFrameLocation( MCITrack aTrack, long aTimeInMs, MCTrackManager.FrameBeforeOrAfter aFrameBeforeOrAfter )
    {
        if ( aTrack == null )
            return new MCFrameLocation();

        MCSubtrack subtrack = null;
        int frameIdxInTrack = -1;
        int subtrackIdx = -1;

        MCIFrame frame = aTrack.getInitialFrame();
        final MCSubtrack iterateSubtrack = ( aTrack.getSubtracksCount() > 0 ) ? aTrack.getSubtrack( 0 ) : null;

        if ( iterateSubtrack == null || aTimeInMs < iterateSubtrack.getRange().getOffset() )  // before first subtrack
        {
            if ( aFrameBeforeOrAfter == MCTrackManager.FrameBeforeOrAfter.After && iterateSubtrack != null )
            {
                frame = iterateSubtrack.getFrame( 0 );
                subtrack = iterateSubtrack;
                frameIdxInTrack = 0;
                subtrackIdx = 0;
            }
        }
        else
        {
            for (int i = 0; i < aTrack.getSubtracksCount(); i++)
            {
                final MCSubtrack currentSubtrack = aTrack.getSubtrack( i );
                // the last examined subtrack is reported when no frame is found
                subtrack = currentSubtrack;
                final int startTimeForSubTrack = currentSubtrack.getRange().getOffset();
                final int duration = currentSubtrack.getRange().getDuration();
                // For example, with subtracks covering 0 to 49 and 100 to 149, time 120 picks
                // subtrack 1 and frame 20.
                if ( aTimeInMs >= startTimeForSubTrack && aTimeInMs < startTimeForSubTrack + duration )
                {
                    subtrack = currentSubtrack;
                    subtrackIdx = i;
                    frameIdxInTrack = (int) aTimeInMs - startTimeForSubTrack;
                    frame = subtrack.getFrame( frameIdxInTrack );
                    break;
                }
                // Here the time lies before this subtrack's start, which happens after a gap was
                // passed with a value other than Before or After; the index moves on while the
                // frame stays the initial one.
                if ( aTimeInMs < startTimeForSubTrack + duration )
                {
                    subtrackIdx = i;
                    continue;
                }

                //check if we have any other subtracks in queue
                final MCSubtrack nextSubtrack = aTrack.getSubtrack( i + 1 );
                // The time reaches the next subtrack, so the loop goes on and resolves it there.
                if ( nextSubtrack != null && aTimeInMs >= nextSubtrack.getRange().getOffset() )
                    subtrackIdx = i;
                else  // time is past this subtrack and before the next one
                {
                    // With the subtracks above, time 70 and Before gives subtrack 0 and frame
                    // index 49, while After gives subtrack 1 and frame 0.
                    if ( aFrameBeforeOrAfter == MCTrackManager.FrameBeforeOrAfter.Before )
                    {
                        subtrack = currentSubtrack;
                        subtrackIdx = i;
                        frameIdxInTrack = subtrack.getFramesCount() - 1;
                        frame = subtrack.getLastFrame();
                        break;
                    }
                    if ( aFrameBeforeOrAfter == MCTrackManager.FrameBeforeOrAfter.After )
                    {
                        if ( nextSubtrack != null )
                        {
                            subtrack = nextSubtrack;
                            frameIdxInTrack = 0;
                            frame = subtrack.getFrame( frameIdxInTrack );
                            subtrackIdx = i + 1;
                        }
                        else
                        {
                            // After with no later subtrack, such as time 200 in the example,
                            // reports no subtrack and no frame; the frame index keeps whatever it
                            // last held.
                            subtrack = null;
                            frame = null;
                            subtrackIdx = -1;
                        }
                        break;
                    }
                    subtrackIdx = i;
                }
            }
        }

        return new MCFrameLocation( subtrack, subtrackIdx, frame, frameIdxInTrack );
    }

    /**
     * Finds the time at which the eraser first has something to show. It returns 0 when the
     * initial drawing frame already has lines or points. Otherwise it returns the first drawing
     * frame with content, as offset plus index, and then the recording's current position if a
     * range is selected. Failing those, it turns to visibility: 0 if the eraser starts visible,
     * else the first Visible frame's time, and -1 if nothing matches.
     */
    public static int getFirstDrawnFrameIndex( IEraserPuppet aEraser, ISlide aSlide )
    {
        int result = -1;

        MCITrack drawingTrack = ( (IDrawingPuppetTrackManager) aEraser.getTrackManager() ).getDrawingTrack();
        MCDrawingFrame initialFrame = (MCDrawingFrame)drawingTrack.getInitialFrame();
        if(initialFrame.mVisibleLinesRange.getLength() == 0
           && initialFrame.mVisiblePointsRange.getLength() == 0 )
        {
            boolean foundFirstFrame = false;
            for ( MCSubtrack subtrack : drawingTrack.getSubtrackList() )
            {
                List<MCIFrame> frames = subtrack.getFrames();

                for(int i = 0; i<frames.size(); i++)
                {
                    MCDrawingFrame frame = (MCDrawingFrame) frames.get( i );
                    if( frame.mVisibleLinesRange.getLength() != 0
                        || frame.mVisiblePointsRange.getLength() != 0)
                    {
                        // Subtrack offset plus frame index gives the track time, because each
                        // frame covers one time step.
                        result = subtrack.getRange().getOffset() + i;
                        foundFirstFrame = true;
                        break;
                    }
                }

                if(foundFirstFrame)
                    break;
            }

            if(!foundFirstFrame && initialFrame.mVisibleLinesRange.getLength() == 0 && initialFrame.mVisiblePointsRange.getLength() == 0 )
            {
                EEDrawingRange range = aEraser.getSelectedRange();
                if(range.getLinesRange().getLength() != 0 || range.getPointsRange().getLength() != 0)
                {
                    // A non-empty selection with no recorded content counts as drawn at the
                    // current recording position, narrowed to int.
                    result = (int)aSlide.getRecordingService().getCurrentPosition();
                    foundFirstFrame = true;
                }
            }
            if( !foundFirstFrame )
            {

                MCITrack visibilityTrack = ( (IDrawingPuppetTrackManager)aEraser.getTrackManager() ).getVisibilityManager().getVisibilityTrack();
                MCFloatFrame initialVisibilityFrame = (MCFloatFrame)visibilityTrack.getInitialFrame();
                // Visibility is stored in float frames and compared exactly against the enum's
                // value.
                if(initialVisibilityFrame.getValue() == Visibility.Visible.getValue())
                {
                    result = 0;
                }
                else
                {
                    foundFirstFrame = false;
                    for ( MCSubtrack subtrack : visibilityTrack.getSubtrackList() )
                    {
                        List<MCIFrame> frames = subtrack.getFrames();

                        for(int i = 0; i<frames.size(); i++)
                        {
                            MCFloatFrame frame = (MCFloatFrame) frames.get( i );
                            if( frame.getValue() == Visibility.Visible.getValue())
                            {
                                result = subtrack.getRange().getOffset() + i;
                                foundFirstFrame = true;
                                break;
                            }
                        }

                        if(foundFirstFrame)
                            break;
                    }
                }
            }


        }
        else
            result = 0;

        return result;
    }

    /**
     * Gives the same half-open match as findSubtrackAt, but walks by index and returns null for a
     * null track instead of dereferencing it.
     */
    public static MCSubtrack findSubtrackForTime(final MCITrack aTrack, final long aTime )
    {
        if ( aTrack == null )
            return null;

        for (int i = 0; i < aTrack.getSubtracksCount(); i++)
        {
            final MCSubtrack subtrack = aTrack.getSubtrack( i );
            final int startTime = subtrack.getRange().getOffset();
            final int duration = subtrack.getRange().getDuration();

            if ( aTime >= startTime && aTime < startTime + duration )
            {
                return subtrack;
            }
        }
        return null;
    }

    /**
     * Version 2.0 is the default for new recording data.
     */
    public static MCVersion createDefaultVersion()
    {
        return new MCVersion(2, 0);
    }

    /**
     * Before the slide is initialized, the puppet's own visibility state decides. After that, the
     * result is true if the puppet starts visible and no Invisible frame sits at time 0, or if any
     * subtrack begins with a Visible frame. So this tells whether the puppet is shown at some
     * point, not at a given time. For example, starting invisible with a subtrack at 300 whose
     * first frame is Visible gives true.
     */
    public static boolean isPuppetVisibleOnSlide( final ISlide aSlide, final IGraphicPuppet aPuppet )
    {
        if ( !aSlide.isInitialized() )
        {
            return ( aPuppet.getVisibilityState() == Visibility.Visible );
        }

        final IMCGraphicTrackManager trackManager = ((IMCGraphicTrackManager) aPuppet.getTrackManager());
        final MCITrack visibilityTrack = trackManager.getVisibilityManager().getVisibilityTrack();

        boolean isPuppetVisibleAtThisTime = ( ( (MCFloatFrame) visibilityTrack.getInitialFrame() ).getValue() == Visibility.Visible.getValue() );

        if ( isPuppetVisibleAtThisTime && visibilityTrack.getSubtracksCount() > 0 )
        {
            MCSubtrack visibilitySubtrack = visibilityTrack.getSubtrack(0);
            // Only a first subtrack that starts at time 0 can override the initial value at the
            // very start.
            if ( visibilitySubtrack.getRange().getOffset() == 0 )
            {
                if ( ( (MCFloatFrame) visibilitySubtrack.getFrame(0) ).getValue() == Visibility.Invisible.getValue())
                {
                    isPuppetVisibleAtThisTime = false;
                }
            }
        }

        if ( !isPuppetVisibleAtThisTime )
        {
            for ( MCSubtrack visibilitySubtrack : visibilityTrack.getSubtrackList() )
            {
                // Only the first frame of each subtrack is checked, so a Visible value later
                // inside a subtrack is not seen here.
                if ( ( (MCFloatFrame) visibilitySubtrack.getFrame(0) ).getValue() == Visibility.Visible.getValue() )
                {
                    isPuppetVisibleAtThisTime = true;
                    break;
                }
            }
        }

        return isPuppetVisibleAtThisTime;
    }


    /**
     * Only the last frame of the track's last subtrack is paused, and only when that subtrack
     * holds multimedia frames; a track with no subtracks is left unchanged.
     */
    public static void pauseLastMultimediaFrame(MCITrack multimediaTrack)
    {
        MCSubtrack subtrack = multimediaTrack.getLastSubtrack();
        if( subtrack != null )
        {
            if(  subtrack.getFrameType() == MCFrameType.MCFrameStructTypeMultimedia  )
            {
                MCMultimediaFrame frame = (MCMultimediaFrame) subtrack.getLastFrame();
                if ( frame != null )
                {
                    frame.setState( MultimediaState.MultimediaStatePause );
                }
            }
        }
    }

    /**
     * This applies the same pause to a given subtrack and accepts null, which does nothing.
     */
    public static void pauseSubtrackMultimedia( MCSubtrack subtrack)
    {
        if( subtrack != null )
        {
            if(  subtrack.getFrameType() == MCFrameType.MCFrameStructTypeMultimedia  )
            {
                MCMultimediaFrame frame = (MCMultimediaFrame) subtrack.getLastFrame();
                if ( frame != null )
                {
                    frame.setState( MultimediaState.MultimediaStatePause );
                }
            }
        }
    }
}
