package com.evnenor.gui;

/**
 * Views that support custom drawable states.
 */
public interface ICustomStatableView
{
    /**
     * Replaces any earlier state of the same class with the given one.
     */
    void setDrawableState(IDrawableState drawableState);
}
