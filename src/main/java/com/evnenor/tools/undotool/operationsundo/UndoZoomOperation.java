/*
 * Undoes a camera zoom: after the track-change undo of the superclass, the stored matrix becomes
 * the canvas camera zoom matrix and the timeline is refreshed when services exist.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;

public class UndoZoomOperation extends UndoTrackChangeAction implements IUndoAction
{
    public final MCCanvas canvas;
    public final IActivityServices services;
    public final EE4AMatrix matrix;

    public UndoZoomOperation(MCCanvas canvas, ISlide slide, EE4AMatrix matrix, MCITrack zoomTrack, MCTrack zoomTrackBackup, MCTrack lastActionTrack, MCTrack lastActionTrackBackup, IActivityServices services)
    {
        // slide is used only for its recording service and is not kept, so it must be non-null.
        super(zoomTrack, zoomTrackBackup, lastActionTrack, lastActionTrackBackup, slide.getRecordingService());
        this.canvas = canvas;
        this.matrix = matrix;
        this.services = services;
    }

    public void applyZoom()
    {
        canvas.setCameraZoomMatrix(matrix);
    }

    @Override
    public final boolean undo()
    {
        // Checked before super.undo(), so a missing canvas or matrix leaves the tracks untouched
        // and returns false.
        if (canvas == null || matrix == null)
        {
            return false;
        }
        super.undo();
        applyZoom();
        // Services may be null, and the zoom is still applied with true returned.
        if(services != null)
        {
            services.getTimelineController().updateTimeline();
        }
        return true;
    }
}
