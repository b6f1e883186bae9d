/*
 * Adds style and format track getters and a font size setter to the text track manager contract.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;

public interface IRichTextTrackManager extends ITextTrackManager
{
    MCITrack getStyleTrack();

    void setFontSize(int size);

    MCITrack getFormatTrack();
}
