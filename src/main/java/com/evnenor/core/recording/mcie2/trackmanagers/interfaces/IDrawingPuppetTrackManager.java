/*
 * Declares drawing controls on top of the graphic track manager: enabling, starting, resetting and
 * finishing a drawing, reporting added points, and getting or replacing the drawing track.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;

public interface IDrawingPuppetTrackManager extends IMCGraphicTrackManager
{
    void setDrawingEnabled(boolean drawingEnabled);

    void resetDrawing();

    void finishDrawing();

    MCITrack getDrawingTrack();

    void setDrawingTrack(MCITrack track);

    void startDrawing();

    void onPointAdded();
}
