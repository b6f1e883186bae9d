/*
 * Extends the graphic track manager with text work. It adds caret, selection and text tracks, a
 * text-changed query and a text range setter. applyTextDelta is given both the new TextDelta and
 * the previous one.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;

import pl.norvodor.types.TextDelta;

public interface ITextTrackManager extends IMCGraphicTrackManager
{
    MCITrack getCaretTrack();

    boolean isTextChanged();

    MCITrack getSelectionTrack();

    MCITrack getTextTrack();

    void setTextTrack(MCITrack track);

    void removeTextTrack(MCITrack track);

    void setTextRange(long start, long end);

    void applyTextDelta(TextDelta textDelta, TextDelta previousTextDelta);
}
