/*
 * Concrete drawing puppet that only fixes the observer type to IDrawingPuppetObserver. All
 * behavior and state come from DrawingPuppetBase, whose constructor receives the display size,
 * drawing type and brush size unchanged.
 */
package com.evnenor.core.puppets;

import com.evnenor.core.puppets.drawingpuppet.DrawingType;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.puppets.observers.IDrawingPuppetObserver;

/**
 * Drawing puppet observed by an {@link IDrawingPuppetObserver}.
 */
class DrawingPuppet extends DrawingPuppetBase<IDrawingPuppetObserver> implements IDrawingPuppet {

    public DrawingPuppet(int displayWidth, int displayHeight, DrawingType drawingType, int brushSize) {
        super(displayWidth, displayHeight, drawingType, brushSize);
    }
}
