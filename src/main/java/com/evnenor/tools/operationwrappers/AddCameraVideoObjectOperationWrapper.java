/*
 * Adds a camera-fed video puppet to a slide through the AddGraphicObjectWrapper hooks. canAdd
 * stops any recording and refuses the add when the slide already has a camera video. createPuppet
 * builds the puppet and registers this wrapper as its ready listener. Placement happens later, in
 * onReady, which is where the puppet's size is first read. On success, onReady fits the puppet to
 * the screen and seeds its position track. On failure, it cancels the pending operation if one is
 * set.
 */
package com.evnenor.tools.operationwrappers;

import MapValueLookup.WorkspaceManager;

import android.app.Activity;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCTransformFrame;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.operations.Operation;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.PuppetsUtility;
import com.evnenor.utility.ScreenTransformUtility;

public class AddCameraVideoObjectOperationWrapper extends AddGraphicObjectWrapper
        implements IMultimediaGraphicPuppet.OnReadyListener
{
    public final String sessionPath;

    public AddCameraVideoObjectOperationWrapper(IActivityServices activityServices, ISlide slide, String sessionPath)
    {
        super(activityServices, slide, null);
        this.sessionPath = sessionPath;
    }

    @Override
    public final IGraphicPuppet createPuppet()
    {
        // services is cast to Activity, so the IActivityServices passed in must also be an
        // Activity, or this throws ClassCastException.
        IMultimediaGraphicPuppet puppet = PuppetFactory.createVideoPuppetFromSource((Activity)services, sessionPath,
                MultimediaPuppetSource.MultimediaPuppetSourceCamera, true);

        puppet.setOnReadyListener(this);

        return puppet;
    }

    @Override
    public final void onAdded()
    {
    }

    @Override
    public final void onReady(boolean success)
    {
        // The listener is removed first, so later ready callbacks no longer reach this wrapper and
        // the placement below is not re-run.
        if (success)
        {
            ((IMultimediaGraphicPuppet)puppet).setOnReadyListener(null);

            size = puppet.getSize();
            // Fits the puppet to 85% of the screen based on the size it reports.
            EE4AMatrix matrix = PuppetsUtility.computeFitMatrixForScreen(size.mWidth, size.mHeight, 0.85f);
            puppet.updateMatrix(matrix);

            // Passes a copy because toSlideMatrix may change its argument in place, as the laser
            // wrapper's override does, and matrix is already applied to the puppet. The
            // slide-space result then gets the screen matrix appended.
            EE4AMatrix slideMatrix = toSlideMatrix(new EE4AMatrix(matrix));
            slideMatrix.postConcat(ScreenTransformUtility.getScreenMatrix());

            // This transform becomes the position track's initial frame, and all its subtracks are
            // then cleared.
            MCTransformFrame initialFrame = new MCTransformFrame(MatrixUtility.toAffineTransform(slideMatrix));

            ((IMCGraphicTrackManager)puppet.getTrackManager()).getPositionTrack().setInitialFrame(initialFrame);
            ((IMCGraphicTrackManager)puppet.getTrackManager()).getPositionTrack().removeAllSubtracks();
        }
        else
        {
            // Reads the field once into a local, so the null check and the cancel call use the
            // same reference.
            Operation operation = this.operation;
            if (operation != null)
            {
                operation.cancel(false);
            }
        }
    }

    @Override
    public final boolean canAdd()
    {
        // Recording is cancelled before the duplicate-camera check, so it stops even when the add
        // is refused.
        services.cancelRecording();

        if (PuppetsUtility.hasCameraVideo(slide))
        {
            ErrorData errorData = new ErrorData(KnownError.CameraMoreThanOneOnSlide);

            WorkspaceManager.reportError(errorData, errorData);
            return false;
        }

        return true;
    }
}
