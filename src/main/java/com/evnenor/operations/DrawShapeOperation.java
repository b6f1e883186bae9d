/*
 * Applies a size and an affine transform from the payload to a graphic puppet on a slide, while
 * the puppet's track manager records the change from touch-down to touch-up. doPrepare finds the
 * slide by the target's unique ID, casts the target to the puppet and takes an undo snapshot.
 * doStart cancels any open recording, and doExecute sets the geometry and then starts transform
 * and size recording. doFinish and doCancel end that recording. For multiline text targets,
 * onPrepare attaches an auto-resize PropertyChangeOperation, which doExecute runs only when this
 * operation is not itself a sub operation.
 */
package com.evnenor.operations;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITransformFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.operations.propertyChange.TextPuppetAutoResizePayload;
import com.evnenor.tools.undotool.operationsundo.UndoDrawShapeOperation;
import com.evnenor.tools.undotool.operationsundo.UndoTransformGraphicPuppetOperation;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ProjectUtility;
import com.evnenor.utility.PuppetsUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.SlideUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

public class DrawShapeOperation extends OperationContinuous<DrawShapeOperation.Payload>
{


    /**
     * Set only by onPrepare, and only for multiline text targets; it stays null otherwise, and
     * doExecute and doCancel check for that.
     */
    public PropertyChangeOperation textResizeOperation;
    /**
     * Resolved in doPrepare from the project; doExecute fails while this is null.
     */
    public ISlide slide;
    /**
     * The target cast in doPrepare; the track-manager calls throughout are skipped while this is
     * null.
     */
    public IGraphicPuppet puppet;

    public DrawShapeOperation(MCObject mcObject, boolean isLocal)
    {
        super(OperationType.DrawShape, isLocal);

        setTargetObject(mcObject);
    }

    public DrawShapeOperation(Map map, byte[] version_state, OperationType type)
    {
        super(map, version_state, type);
    }

    /**
     * Creates the resize sub operation before preparation, so doExecute can later prepare and
     * execute it with its own payload.
     */
    @Override
    public final void onPrepare(Operation.Payload payload)
    {
        IMCObject target = getTargetObject();
        if (target instanceof ITextPuppet && ((ITextPuppet)target).isMultiline())
        {
            textResizeOperation = new PropertyChangeOperation(target, true);
            addSubOperation(textResizeOperation);
        }
    }

    @Override
    @Nonnull
    public List<MCITrack> collectTracks()
    {
        // Reports the size track and the position track as touched by this operation, but only
        // once doPrepare has resolved the puppet.
        List<MCITrack> result = super.collectTracks();

        if (puppet != null)
        {
            //size tracks
            result.add(((ISizeRecordableTrackManager)puppet.getTrackManager()).getSizeTrack2());
            //transform tracks
            result.add(((IMCGraphicTrackManager)puppet.getTrackManager()).getPositionTrack());
        }

        return result;
    }

    @Override
    public List<IMCObject> collectObjects()
    {
        List<IMCObject> result = super.collectObjects();

        result.add(puppet);

        return result;
    }

    /**
     * Cancels any transform or size recording left open on the puppet, so the
     * startTransform/startRecording calls in doExecute begin from a closed state; always reports
     * success.
     */
    @Override
    public boolean doStart()
    {
        if (puppet != null)
        {
            ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).cancelTransform();
            ((ISizeFromTouchDownToUpRecording) puppet.getTrackManager()).cancelRecording();
        }

        return true;
    }

    @Override
    public boolean doExecute()
    {
        DrawShapeOperation.Payload p = payload;

        MCSize size = p.size;
        MCAffineTransform transform = p.transform;

        // All four values must be present; if any is missing nothing is applied and the method
        // returns false.
        boolean result = puppet != null && slide != null && size != null && transform != null;
        // Defaults to true so that a target without a resize sub operation, or one that cannot
        // prepare, does not fail the execution.
        boolean subOp = true;

        if (result)
        {
            puppet.setSize(size);

            EE4AMatrix matrix = MatrixUtility.toMatrix(transform);
            // A loaded puppet takes the matrix directly and is zoomed through the slide. An
            // unloaded one stores the matrix as its transform matrix, has the canvas zoom applied
            // to the matrix, and is then updated with that matrix.
            if (puppet.isLoaded())
            {
                // Post-concatenates the inverse of the screen matrix onto the payload transform
                // before it reaches the puppet.
                matrix.postConcat(ScreenTransformUtility.getInvertedScreenMatrix());
                puppet.setMatrix(matrix, false);

                SlideUtility.applyZoomMatrix(slide, puppet);
            }
            else
            {
                MCCanvas canvas = slide.getCanvas();
                // Passed on as the X-preservation flag of the canvas zoom.
                boolean isXPreserved = slide.isValid();

                matrix.postConcat(ScreenTransformUtility.getInvertedScreenMatrix());
                // Stores a new EE4AMatrix built from the matrix before the zoom changes it, so the
                // stored transform matrix does not carry the zoom passed to updateMatrix.
                puppet.setTransformMatrix(new EE4AMatrix(matrix));
                PuppetsUtility.applyZoomMatrix(canvas, matrix, isXPreserved);

                puppet.updateMatrix(matrix);
            }

            ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).startTransform();
            ((ISizeFromTouchDownToUpRecording) puppet.getTrackManager()).startRecording();

            /**
             * Execute sub operation only in non-tree context
             */
            if (!isSubOperation())
            {
                // The resize runs with a TextPuppetAutoResizePayload(false), and its execute
                // result becomes the sub-operation part of the return value.
                if (textResizeOperation != null && textResizeOperation.canPrepare())
                {
                    textResizeOperation.prepareWithPayload(new TextPuppetAutoResizePayload(false));
                    subOp = textResizeOperation.execute();
                }
            }
        }

        return result && subOp;
    }

    @Override
    public boolean doCancel()
    {
        // Without an undo snapshot (doPrepare never ran), there is nothing to cancel and the
        // method returns false.
        if (undoAction != null)
        {
            if (puppet != null)
            {
                ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).endTransform();
                ((ISizeFromTouchDownToUpRecording) puppet.getTrackManager()).stopRecording();

                // The new undo is captured after recording has ended and before the old undo is
                // released, so it reflects the puppet's current size, tracks and matrix.
                UndoDrawShapeOperation tempUndo = createUndoOperation();
                undoAction.release();//reset whole undo thing
                undoAction = tempUndo;
            }

            if (textResizeOperation != null)
            {
                // When a resize sub operation exists, its cancel result decides the return value.
                return textResizeOperation.doCancel();
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean doFinish()
    {
        // Closes the recording that doExecute opened; always reports success.
        if (puppet != null)
        {
            ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).endTransform();
            ((ISizeFromTouchDownToUpRecording) puppet.getTrackManager()).stopRecording();
        }

        return true;
    }

    @Override
    public boolean doPrepare()
    {
        IMCObject target = getTargetObject();

        if (target != null)
        {
            // Searches the current project for the slide holding an object with the target's
            // unique ID; a null target leaves the slide null.
            slide = ProjectUtility.findSlideWithObject(ActivityInterfaceProvider.getInstance().getProject(), target.getUniqueID());
        }

        // The target must be an IGraphicPuppet or the cast throws ClassCastException; a null
        // target gives a null puppet.
        puppet = (IGraphicPuppet) target;

        // Built even when the slide lookup failed; it is null only when the puppet is null.
        undoAction = createUndoOperation();

        // Preparation succeeds only when both the slide and the puppet were resolved.
        return slide != null && puppet != null;
    }

    /**
     * Builds a size undo from the current size, the size track and the recording track, and adds a
     * transform undo from the current matrix, the position track and the track manager's track as
     * a child action. Returns null when there is no puppet.
     */
    public final UndoDrawShapeOperation createUndoOperation()
    {
        UndoDrawShapeOperation resultUndo = null;

        if (puppet != null)
        {
            MCITrack tempTrack = ((ISizeRecordableTrackManager) puppet.getTrackManager()).getSizeTrack2();
            MCITrack recordingTrack = ((ISizeRecordableTrackManager) puppet.getTrackManager()).getRecordingTrack();

            UndoDrawShapeOperation undoDrawShapeOperation = new UndoDrawShapeOperation(slide, services, puppet, puppet.getSize(), tempTrack, recordingTrack);

            MCITrack positionTrack = ((IMCGraphicTrackManager)puppet.getTrackManager()).getPositionTrack();
            MCTrack positionTrackCopy = ((IMCGraphicTrackManager)puppet.getTrackManager()).getTrack();
            UndoTransformGraphicPuppetOperation undoTransformPuppetsOperation = new UndoTransformGraphicPuppetOperation(slide, services, puppet, puppet.getMatrix2(), positionTrack, positionTrackCopy);

            undoDrawShapeOperation.addAction(undoTransformPuppetsOperation);

            resultUndo = undoDrawShapeOperation;
        }

        return resultUndo;
    }

    @Override
    public final Operation.Payload parsePayload(Value packedState)
    {
        final DrawShapeOperation.Payload payload = new DrawShapeOperation.Payload();

        // Entries that are missing or not binary leave the size or transform null, which makes
        // doExecute return false.
        if(Payload.isNonEmptyMap(packedState))
        {
            final Map<Value, Value> map = packedState.asMapValue().map();
            Value sizeValue = MapValueLookup.WorkspaceManager.get("s", map);
            payload.size = (sizeValue != null && sizeValue.isBinaryValue()) ?
                    new MCSize(sizeValue.asBinaryValue().asByteArray()) : null;

            Value transformValue = MapValueLookup.WorkspaceManager.get("t", map);
            payload.transform = (transformValue != null && transformValue.isBinaryValue()) ?
                    new MCAffineTransform(transformValue.asBinaryValue().asByteArray()) : null;
        }

        return payload;
    }

    /**
     * Claims the Transform and Size property locks, the two properties doExecute changes.
     */
    @Override
    public final List getLockTypes()
    {
        List<LockChangePropertyType> changePropertyTypeList = new ArrayList<>();
        changePropertyTypeList.add(LockChangePropertyType.Transform);
        changePropertyTypeList.add(LockChangePropertyType.Size);
        return changePropertyTypeList;
    }

    public static class Payload extends Operation.Payload
    {
        public MCSize size;
        public MCAffineTransform transform;

        /**
         * Used by parsePayload, which then fills the fields from the packed map.
         */
        public Payload()
        {
            super(0);
        }
        
        public Payload(MCSize size, MCAffineTransform transform)
        {
            this.size = size;
            this.transform = transform;
        }

        /**
         * Encodes both fields as byte arrays under "s" and "t", the keys parsePayload reads; the
         * reduced flag has no effect here.
         */
        @Override
        public final Map getMap(boolean reduced)
        {
            final Map<String, Object> result = new HashMap<>();
            result.put("s", size.getBytes());
            result.put("t", transform.getBytes());
            return result;
        }
    }
}
