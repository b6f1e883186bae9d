/*
 * Drives the camera zoom of a canvas as a continuous touch gesture. doPrepare accepts only an
 * MCCanvas target and snapshots its zoom tracks for undo. Each doExecute converts the payload's
 * screen-space transform into a model matrix and applies it, marking the first application as a
 * touch start and later ones as continuations, and doFinish closes the gesture. Cancelling
 * restores the snapshot and keeps a fresh one in its place.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.Slide;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.puppetsfamilies.IMCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.operationsundo.UndoZoomOperation;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ScreenTransformUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

public class ZoomOperation extends OperationContinuous<ZoomOperation.Payload>
{
    /**
     * Set by doPrepare only when the target is an MCCanvas; every method that reaches the canvas
     * depends on that.
     */
    public MCCanvas canvas;
    /**
     * Becomes true after the first execute, switching applyMatrix from TouchAction.Start to
     * Continue.
     */
    public boolean started = false;
    /**
     * Whether the zoom inspector follows this operation; operations decoded from the wire leave it.
     */
    public boolean updateInspector = true;

    public ZoomOperation(IMCCanvas targetCanvas, boolean isLocal)
    {
        // clipOnError defaults to true.
        this(targetCanvas, isLocal, true);
    }

    public ZoomOperation(IMCCanvas targetCanvas, boolean isLocal, boolean clipOnError)
    {
        super(OperationType.Zoom, isLocal, clipOnError);
        setTargetObject(targetCanvas);
    }

    public ZoomOperation(Map map, byte[] nonce, OperationType type) {
        super(map, nonce, type);
    }

    @Override
    @Nonnull
    public List<MCITrack> collectTracks()
    {
        List<MCITrack> list = super.collectTracks();
        if (canvas != null)
        {
            // The zoom track is added only once doPrepare has resolved the canvas.
            list.add(canvas.getZoomTrackManager().zoomTrack);
        }

        return list;
    }

    @Override
    public boolean doCancel()
    {
        if (undoAction != null)
        {
            // A new snapshot is taken before undoing and replaces the old one, so a further cancel
            // starts from the state this one leaves.
            final IUndoAction undoOp = createUndoAction();
            undoAction.undo();
            undoAction = undoOp;
            return true;
        }
        return false;
    }

    @Override
    public boolean doExecute()
    {
        final MCAffineTransform transform = payload.transform;
        // The payload holds a screen-space transform; ScreenTransformUtility.toModelMatrix turns
        // it into the matrix the canvas receives.
        EE4AMatrix screenMatrix = MatrixUtility.toMatrix(transform);
        EE4AMatrix modelMatrix = ScreenTransformUtility.toModelMatrix(screenMatrix);
        applyMatrix(modelMatrix);

        started = true;

        return true;
    }

    @Override
    public final Operation.Payload parsePayload(Value value)
    {
        Payload payload = new Payload();
        // Only the binary "t" entry is read; an empty or missing map leaves transform null.
        if(Payload.isNonEmptyMap(value))
        {
            Map<Value, Value> map = value.asMapValue().map();
            Value tv = MapValueLookup.WorkspaceManager.get("t", map);

            payload.transform = new MCAffineTransform(tv.asBinaryValue().asByteArray());
        }
        return payload;
    }

    public IUndoAction createUndoAction()
    {
        // The live zoom and preset tracks are paired with copies, along with a copy of the current
        // camera zoom matrix, so the undo action holds both the tracks to restore into and their
        // earlier contents.
        final MCITrack currentZoomTrack = canvas.getZoomTrackManager().zoomTrack;
        final MCTrack currentZoomTrackCopy = new MCTrack(currentZoomTrack);
        final MCTrack currentZoomPresetTrack = canvas.getZoomTrackManager().mixTrack;
        final MCTrack currentZoomPresetCopy = new MCTrack(currentZoomPresetTrack);

        // Returns null when the operation has no slide, and then doCancel cannot undo.
        final Slide slide = (Slide) getSlide();
        if (slide != null)
        {
            return new UndoZoomOperation(canvas, slide, new EE4AMatrix(canvas.getCameraZoomMatrix()), currentZoomTrack, currentZoomTrackCopy, currentZoomPresetTrack, currentZoomPresetCopy, services);
        }

        return null;
    }

    public void applyMatrix(EE4AMatrix matrix)
    {
        // Only the first call after doPrepare uses Start, because doExecute sets started after
        // this call; reversing those two steps would send Continue first.
        canvas.setCameraZoomMatrix(matrix, started ? ITrackManager.TouchAction.Continue : ITrackManager.TouchAction.Start);
    }

    public void endTouch()
    {
        // Passes no matrix, only the End action, closing the touch sequence opened by applyMatrix.
        canvas.setCameraZoomMatrix(null, ITrackManager.TouchAction.End);
    }

    @Override
    public boolean doFinish()
    {
        // Any exception from ending the touch is caught and dropped, so finishing always reports
        // success.
        try
        {
            endTouch();
        }
        catch (Exception e)
        {

        }
        return true;
    }

    @Override
    public boolean doPrepare()
    {
        final IMCObject mco = getTargetObject();
        // Targets that are not an MCCanvas leave canvas null and preparation fails.
        if (mco instanceof MCCanvas)
        {
            canvas = (MCCanvas) getTargetObject();
        }

        final boolean success = canvas != null;
        if (success)
        {
            // The snapshot is taken before any execute, so it records the zoom state from before
            // the gesture.
            undoAction = createUndoAction();
        }

        return success;
    }

    @Override
    public final List getLockTypes()
    {
        List lockTypes = new ArrayList();
        lockTypes.add(LockChangePropertyType.Transform);
        return lockTypes;
    }

    @Override
    public boolean doStart()
    {
        return true;
    }

    /**
     * Wire form of one zoom step: the transform's bytes under key "t"; getMap needs a non-null
     * transform.
     */
    public static class Payload extends Operation.Payload
    {
        public MCAffineTransform transform;

        public Payload()
        {
            super(0);
        }

        public Payload(MCAffineTransform transform)
        {
            this.transform = transform;
        }

        @Override
        public final Map getMap(boolean presence)
        {
            Map<String, Object> map = new HashMap<>();
            map.put("t", transform.getBytes());
            return map;
        }
    }
}
