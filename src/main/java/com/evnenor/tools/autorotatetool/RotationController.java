/*
 * Links a graphic puppet to an on-screen rotate control. The constructor registers this object as
 * the puppet's transformation and auto-rotate callback, and sets the puppet's position to its
 * pivot, working out a default pivot when none is set. Start and resume cancel pending transform
 * recording on the affected puppets, and stop ends it. Each transform step moves the control onto
 * the pivot, and pause hides it. Rotation turns the puppet about its pivot, and an auto-rotate can
 * be pushed as an undo entry.
 */
package com.evnenor.tools.autorotatetool;

import android.view.View;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITransformationCallback;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITransformFromTouchDownToUpRecording;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCAutoRotation;
import com.evnenor.core.types.MCPoint;
import com.evnenor.tools.IToolsViewModel;
import com.evnenor.tools.undotool.UndoPuppetAutoRotateAction;
import com.evnenor.tools.undotool.UndoRedoManager;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.SlideUtility;

import java.util.List;

/**
 * Receives rotation callbacks from the puppet, and is registered with it in the constructor.
 */
class RotationController implements IRotationReceiver, ITransformationCallback,
        MCAutoRotation.IAutoRotateCallback
{
    public RotateInterfaceView rotateView;
    public IGraphicPuppet puppet;
    public final IToolsViewModel toolsViewModel;
    public ISlide slide;

    public RotationController(IGraphicPuppet puppet,
                              RotateInterfaceView rotateView,
                              IToolsViewModel toolsViewModel, ISlide slide)
    {
        this.puppet = puppet;
        this.puppet.setTransformationCallback(this);
        this.puppet.setAutoRotateCallback(this);

        this.rotateView = rotateView;
        this.toolsViewModel = toolsViewModel;
        this.slide = slide;

        MCPoint pivot = puppet.getPivot();
        // A zero pivot counts as unset, so a default is derived from the puppet's points.
        if(pivot.isZero())
        {
            EE4AMatrix zoomMatrix = new EE4AMatrix();
            // The zoom stays the identity unless the puppet is not yet loaded and a slide is
            // given.
            if(!puppet.isLoaded())
            {
                if(null != slide)
                    zoomMatrix = SlideUtility.getSlideZoomMatrix(slide);
            }
            // The zoom is folded into the puppet's matrix before its points are read below.
            puppet.getPrsMatrix().postConcat(zoomMatrix);

            final MCPoint anchor = puppet.getAnchor();
            final MCPoint translation = puppet.getTranslation();
            final MCPoint center = puppet.getCenter();
            final MCPoint position = puppet.getPosition();

            // pivot defaults to the middle of the bounding box of the four corner points
            final float xMin = Math.min(Math.min(Math.min(anchor.mX, translation.mX), center.mX), position.mX);
            final float xMax = Math.max(Math.max(Math.max(anchor.mX, translation.mX), center.mX), position.mX);
            // For example, x values 10, 30, 20 and 50 give xMin 10 and xMax 50, so pivotX is 20 +
            // 10 = 30.
            final float pivotX = Math.abs(xMax - xMin)/2.0f + xMin;

            final float yMin = Math.min(Math.min(Math.min(anchor.mY, translation.mY), center.mY), position.mY);
            final float yMax = Math.max(Math.max(Math.max(anchor.mY, translation.mY), center.mY), position.mY);
            final float pivotY = Math.abs(yMax - yMin)/2.0f + yMin;

            pivot = new MCPoint(pivotX, pivotY);

            // Maps the computed pivot through a copy of the same zoom matrix.
            new EE4AMatrix(zoomMatrix).mapPoint(pivot);
        }

        // The position is set whether the pivot came from the puppet or was computed above.
        puppet.setPosition(pivot);
    }

    public final void recordUndoAutoRotate()
    {
        UndoRedoManager manager = UndoRedoManager.getInstance();
        // The newest action goes at index 0, and redo history is cleared because a new action
        // replaces it.
        manager.undoActions.add(0, new UndoPuppetAutoRotateAction(puppet));
        manager.redoActions.clear();
        manager.postUpdate();
    }

    public final void rotatePuppet(float angle)
    {
        puppet.getTrackManager().setAnimationName("Transform");
        // The scale is set to 0 before rotating.
        puppet.setScale(0);

        final MCPoint pivot =  puppet.getPivot();
        // The angle is passed to rotateBy with the pivot as the center of rotation.
        puppet.rotateBy(angle, pivot.mX, pivot.mY);
    }

    @Override
    public final void onStarted()
    {
        applyTransformForSelection();
    }

    public final void applyTransformForSelection()
    {
        // The checks run in order: a puppet with content handles its own tree, a selected one
        // without content handles its root's tree, and any other puppet cancels only its own
        // recording.
        if (puppet.hasContent())
        {
            applyTransformToPuppetTree(puppet);
        }
        else if(puppet.isSelected())
        {
            applyTransformToPuppetTree(puppet.getRootPuppet());
        }
        else
        {
            ((ITransformFromTouchDownToUpRecording)puppet.getTrackManager()).cancelTransform();
        }
    }

    @Override
    public final void onUpdate()
    {
        if (null != toolsViewModel)
        {
            toolsViewModel.setToolsActive(true, false);
        }
    }

    @Override
    public final void onTransformed()
    {
        if (null != rotateView)
        {
            final MCPoint loc = puppet.getPivot();
            // Half the view's size is subtracted so the control is centered on the pivot. The
            // division is integer division, so a width of 101 gives an offset of -50.
            loc.offset(-rotateView.getWidth() / 2, -rotateView.getHeight() / 2);

            rotateView.setTranslationX(loc.mX);
            rotateView.setTranslationY(loc.mY);
        }
    }

    @Override
    public final void onPause()
    {
        if (null != rotateView)
        {
            rotateView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume()
    {
        // A resumed rotation repeats the same cancellation as a start.
        applyTransformForSelection();
    }

    @Override
    public final void onStopped()
    {
        // Mirrors the branches of applyTransformForSelection, but ends the recordings instead of
        // cancelling them. In the last branch, eraser snapshots are left untouched.
        if (puppet.hasContent())
        {
            ((ITransformFromTouchDownToUpRecording)puppet.getTrackManager()).endTransform();

            final List<IGraphicPuppet> puppetList = puppet.getEraserSnapshots(false);
            for (IGraphicPuppet it : puppetList)
            {
                ((ITransformFromTouchDownToUpRecording)it.getTrackManager()).endTransform();
            }
        }
        else if (puppet.isSelected())
        {
            final IGraphicPuppet root = puppet.getRootPuppet();
            ((ITransformFromTouchDownToUpRecording)root.getTrackManager()).endTransform();

            final List<IGraphicPuppet> rootList = root.getEraserSnapshots(false);
            for (IGraphicPuppet it : rootList)
            {
                ((ITransformFromTouchDownToUpRecording)it.getTrackManager()).endTransform();
            }
        }
        else
        {
            ((ITransformFromTouchDownToUpRecording)puppet.getTrackManager()).endTransform();
        }
    }

    /**
     * Despite the name, this cancels the in-progress recording on the puppet and on each of its
     * eraser snapshots.
     */
    public static void applyTransformToPuppetTree(final IGraphicPuppet puppet)
    {
        ((ITransformFromTouchDownToUpRecording)puppet.getTrackManager()).cancelTransform();

        final List<IGraphicPuppet> puppetList = puppet.getEraserSnapshots(false);
        for (IGraphicPuppet it : puppetList)
        {
            ((ITransformFromTouchDownToUpRecording)it.getTrackManager()).cancelTransform();
        }
    }
}
