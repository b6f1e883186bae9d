/*
 * Callbacks that any graphic puppet's observer gets for activation, clearing, selection, dragging,
 * resizing, offset, shadow, taps, long presses, contour and eraser snapshots. It also inherits the
 * visibility callbacks of its parent interface.
 */
package com.evnenor.core.puppets.observers;

import com.evnenor.core.puppets.EraserSnapshotObject;
import com.evnenor.core.puppets.conturs.IConvexComposite;
import com.evnenor.core.types.MCShadow;

public interface IGraphicPuppetObserver extends IGraphicPuppetVisibilityObserver{

    void onActivated();
    
    void onCleared();
    
    void onSelected();

    void onDeselected();

    void onDragStarted();

    void onDragEnded();

    void onResized();

    void onOffsetChanged(double x, double y);

    void onShadowChanged(MCShadow shadow);
    
    void onTapped();

    void onLongPressed();

    void onContourChanged(IConvexComposite contour);

    void onEraserSnapshot(EraserSnapshotObject obj);
}
