/*
 * Declares a screen listener for a graphic puppet on a slide. It reports whether the puppet can be
 * selected, moved, resized or rotated, gives slide ids and transform and inverse matrices, and
 * receives attach, detach and transform callbacks.
 */
package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.interfaces.IModelScreenListener;
import com.evnenor.core.types.EE4AMatrix;

public interface IOnGraphicPuppet2SlideListener extends IModelScreenListener
{
    boolean isSelectable();
    boolean isMovable();
    boolean isResizable();
    boolean isRotatable();
    long getSlideId();
    EE4AMatrix getTransformMatrix2();
    EE4AMatrix getInverseMatrix();
    void onAttached();
    void onDetached();
    void onTransformChanged();
    long getParentSlideId();
}
