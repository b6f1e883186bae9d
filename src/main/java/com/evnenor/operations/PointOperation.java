/*
 * Continuous operation that moves a laser-pointer puppet along points from a touch stream, one
 * encoded point per payload under key "c". Prepare finds the slide holding the target and
 * snapshots the pointer's position and visibility tracks into an undo action. Start shows the
 * pointer and resets its transform, and each execute maps the point from screen space into the
 * slide and places the pointer there. Finish and cancel hide the pointer, and cancel also replaces
 * the undo action with a new snapshot. Start, execute and the undo builder use laserPuppet without
 * a null check, so prepare must succeed first.
 */
package com.evnenor.operations;

import android.graphics.PointF;

import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCLaserPointerPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITransformFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.tools.undotool.UndoTrackChangeAction;
import com.evnenor.tools.undotool.operationsundo.UndoPointOperation;
import com.evnenor.utility.MatrixHelperKt;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ProjectUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.SlideUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class PointOperation extends OperationContinuous<PointOperation.Payload>
{
    public static class Payload extends Operation.Payload
    {
        public MCPoint point;

        public Payload()
        {
            super(0);
        }

        public Payload(int i)
        {
        }

        @Override
        public final Map getMap(boolean clear)
        {
            Map<String, Object> map = new HashMap<>();
            // point must be non-null, since its bytes are read directly.
            map.put("c", point.getBytes());
            return map;
        }
    }

    public ISlide slide;
    public ILaserPointerPuppet laserPuppet;

    public PointOperation(Map map, byte[] payload, OperationType type)
    {
        super(map, payload, type);
    }

    public PointOperation(MCObject target, boolean local)
    {
        super(OperationType.Point, local);

        setTargetObject(target);
    }

    @Override
    public List<IMCObject> collectObjects()
    {
        List<IMCObject> objects = super.collectObjects();
        objects.add(laserPuppet);
        return objects;
    }

    @Nonnull
    @Override
    public List<MCITrack> collectTracks()
    {
        List<MCITrack> tracks = super.collectTracks();

        // Both tracks are included only after prepare has set the pointer.
        if (laserPuppet != null)
        {
            tracks.add(((IMCLaserPointerPuppetTrackManager) laserPuppet.getTrackManager()).getPositionTrack());
            tracks.add(((IMCLaserPointerPuppetTrackManager) laserPuppet.getTrackManager()).getVisibilityManager().getVisibilityTrack());
        }

        return tracks;
    }

    @Override
    public boolean doPrepare()
    {
        IMCObject object = getTargetObject();
        if (object != null)
        {
            try
            {
                // If the slide lookup throws IllegalArgumentException, the cast below is skipped
                // and laserPuppet keeps its previous value. A target that is not an
                // ILaserPointerPuppet makes the cast throw ClassCastException, which is not caught
                // here.
                slide = ProjectUtility.findSlideWithObject(project, object.getUniqueID());
                laserPuppet = (ILaserPointerPuppet)object;
            }
            catch (IllegalArgumentException ex)
            {
                ex.printStackTrace();
            }
            // The undo snapshot is taken at prepare time, before any point has moved the pointer.
            undoAction = createUndoOperation();
        }
        return (laserPuppet != null);
    }

    @Override
    public boolean doStart()
    {
        // show the pointer and reset its transform before a new point starts
        ((IMCLaserPointerPuppetTrackManager)(laserPuppet.getTrackManager())).applyVisibility(Visibility.Visible);

        ((ITransformFromTouchDownToUpRecording)(laserPuppet.getTrackManager())).cancelTransform();

        laserPuppet.setVisibilityState(Visibility.Visible);
        return true;
    }

    @Override
    public boolean doExecute()
    {
        Payload payload = this.payload;
        // parsePayload leaves point null when "c" is missing or not binary, and execute then
        // fails.
        if (payload.point == null)
        {
            return false;
        }
        // If a transform from an earlier touch is still active, the track manager is switched to
        // recording mode, the pointer is shown again, and that transform is cancelled before this
        // point is placed.
        if (((ITransformFromTouchDownToUpRecording)laserPuppet.getTrackManager()).isTransformActive())
        {
            ((IMCLaserPointerPuppetTrackManager)(laserPuppet.getTrackManager())).setAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeRecording);
            ((IMCLaserPointerPuppetTrackManager)(laserPuppet.getTrackManager())).applyVisibility(Visibility.Visible);

            ((ITransformFromTouchDownToUpRecording)(laserPuppet.getTrackManager())).cancelTransform();
            laserPuppet.setVisibilityState(Visibility.Visible);
        }

        PointF p = new PointF();
        p.x = payload.point.mX;
        p.y = payload.point.mY;

        // Un-zoom the touch
        EE4AMatrix mInvertScreenZoom = ScreenTransformUtility.getInvertedScreenMatrix();
        MatrixHelperKt.mapPoint(mInvertScreenZoom.getMatrix(), p);

        // Zoom matrix of the slide
        EE4AMatrix m = SlideUtility.getCombinedZoomMatrix(getSlide());

        EE4AMatrix puppetMatrix = laserPuppet.getPrsMatrix();
        // Keeps the pointer's scale and rotation but uses a zero translation, so the touch
        // position alone sets where the pointer goes.
        EE4AMatrix flippedMatrix = MatrixUtility.createMatrix(0.0f, 0.0f, MatrixUtility.getScaleX(puppetMatrix), MatrixHelperKt.getScaleY(puppetMatrix.getMatrix()), MatrixHelperKt.getRotationDegrees(puppetMatrix.getMatrix()));

        // Offset the inverted screen points by half-the-width and height of the
        // puppet so it is anchored to the center.
        float scaleX = MatrixHelperKt.getScaleX(flippedMatrix.getMatrix());
        float scaleY = MatrixHelperKt.getScaleY(flippedMatrix.getMatrix());
        // Example: a width of 40 and scaleX of 2 shift x left by 40, so the pointer's center lands
        // on the touch.
        p.x -= ((laserPuppet.getWidth() / 2.f) * scaleX);
        p.y -= ((laserPuppet.getHeight() / 2.f) * scaleY);

        EE4AMatrix translate = new EE4AMatrix();
        translate.setTranslate(p.x, p.y);

        flippedMatrix.postConcat(translate);
        // The transform is set without the slide zoom, on its own EE4AMatrix, before the zoom is
        // appended to flippedMatrix below.
        laserPuppet.setTransformMatrix(new EE4AMatrix(flippedMatrix));

        flippedMatrix.postConcat(m);
        // The zoomed matrix is only applied for display.
        laserPuppet.applyTransform(flippedMatrix);

        return true;
    }

    @Override
    public boolean doFinish()
    {
        if (laserPuppet != null)
        {
            hidePointer();
        }
        return true;
    }

    @Override
    public boolean doCancel()
    {
        // Cancel fails only when no pointer was prepared.
        boolean success = (laserPuppet != null);
        if (success)
        {
            hidePointer();

            // re-create undo action
            if (undoAction != null)
            {
                // The undo action is replaced only if one exists; the new snapshot is taken before
                // the old action is released.
                UndoPointOperation newop = createUndoOperation();
                undoAction.release();
                undoAction = newop; 
            }
            return true;
        }
        return success;
    }

    @Override
    public final Operation.Payload parsePayload(Value payload)
    {
        Payload parsed = new Payload();
        if (!Operation.Payload.isNonEmptyMap(payload))
        {
            return parsed;
        }

        Map<Value, Value> m = payload.asMapValue().map();

        Value value = m.get(ValueFactory.newString("c"));
        if (value != null && value.isBinaryValue())
        {
            parsed.point = new MCPoint(value.asBinaryValue().asByteArray());
        }
        else
        {
            parsed.point = null;
        }

        return parsed;
    }

    /**
     * Each UndoTrackChangeAction pairs a live track with a new MCTrack built from it at this
     * moment; the slide, services, puppet and its current matrix2 are stored alongside.
     */
    public final UndoPointOperation createUndoOperation()
    {
        // get origin position track and operation
        MCITrack trk = ((IMCLaserPointerPuppetTrackManager) laserPuppet.getTrackManager()).getPositionTrack();
        MCTrack originPositionTrack = new MCTrack(trk);
        UndoTrackChangeAction originPositionOperation = new UndoTrackChangeAction(trk, originPositionTrack);

        // get origin visibility track and operation
        trk = ((IMCLaserPointerPuppetTrackManager) laserPuppet.getTrackManager()).getVisibilityManager().getVisibilityTrack();
        MCTrack originVisibilityTrack = new MCTrack(trk);
        UndoTrackChangeAction originVisibilityOperation = new UndoTrackChangeAction(trk, originVisibilityTrack);

        ISlide slide = this.slide;
        IActivityServices services = this.services;
        IGraphicPuppet graphicPuppet = laserPuppet;
        EE4AMatrix matrix2 = graphicPuppet.getMatrix2();

        UndoPointOperation undoPointOperation = new UndoPointOperation();
        undoPointOperation.slide = slide;
        undoPointOperation.services = services;
        undoPointOperation.puppet = graphicPuppet;
        undoPointOperation.matrix = matrix2;
        undoPointOperation.addAction(originPositionOperation);
        undoPointOperation.addAction(originVisibilityOperation);
        return undoPointOperation;
    }

    /**
     * Hides the pointer in its visibility track, ends any active transform and sets its state to
     * invisible; laserPuppet must be non-null.
     */
    public final void hidePointer()
    {
        ((IMCLaserPointerPuppetTrackManager) (laserPuppet.getTrackManager())).setVisibility(Visibility.Invisible, true);
        ((ITransformFromTouchDownToUpRecording) (laserPuppet.getTrackManager())).endTransform();
        laserPuppet.setVisibilityState(Visibility.Invisible);
    }
}
