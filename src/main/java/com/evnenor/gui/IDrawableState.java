/*
 * Supplies one state id that custom-statable layouts merge into their drawable state.
 */
package com.evnenor.gui;

public interface IDrawableState
{
    public int getStateId();
}
