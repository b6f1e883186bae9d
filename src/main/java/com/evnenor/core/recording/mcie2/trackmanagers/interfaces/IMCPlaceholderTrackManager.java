/*
 * Adds no methods; implementing it only tags an IMCGraphicTrackManager as this kind.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

public interface IMCPlaceholderTrackManager extends IMCGraphicTrackManager {
}
