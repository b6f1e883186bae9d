package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.puppets.observers.IEquationPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.types.MCColor;

/**
 * Equation puppet holding its equation text, the decimal separator, and its text and cursor colours.
 */
public interface IEquationPuppet extends INewGraphicPuppet<IEquationPuppetObserver, ITextTrackManager> {
    String getDecimalSeparator();

    void setDecimalSeparator(String decimalSeparator);

    String getText();

    void setText(String text);
    
    void setSelectedState(boolean selected);

    MCColor getTextColor();

    void setTextColor(MCColor color);

    MCColor getCursorColor();

    void setCursorColor(MCColor color);
}
