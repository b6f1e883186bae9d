package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.puppets.observers.IEquationPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.types.MCColor;

/**
 * Equation puppet holding LaTeX source, plain text and its text and background colours.
 */
public interface IEquationPuppet extends INewGraphicPuppet<IEquationPuppetObserver, ITextTrackManager> {
    String getLatex();

    void setLatex(String latex);

    String getText();

    void setText(String text);
    
    void setSelectedState(boolean selected);

    MCColor getTextColor();

    void setTextColor(MCColor color);

    MCColor getBackgroundColor();

    void setBackgroundColor(MCColor color);
}
