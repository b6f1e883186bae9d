/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.evnenor.gui.puppets.drawing;

public interface IDrawingViewInitListener {
}
