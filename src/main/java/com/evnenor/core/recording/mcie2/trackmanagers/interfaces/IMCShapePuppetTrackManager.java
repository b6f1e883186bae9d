/*
 * Extends the graphic track manager with one call that sets the shape bounds as a start and end
 * pair.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

public interface IMCShapePuppetTrackManager extends IMCGraphicTrackManager {
    void setShapeBounds(long start, long end);
}
