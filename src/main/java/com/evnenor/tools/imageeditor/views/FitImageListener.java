/*
 * Fits the image of an EditorView into the view's bounds once, on the first global layout pass
 * after registration. The listener unregisters itself, then writes a fit matrix built by
 * MatrixUtility.createFitMatrix for the bitmap size and bounds into resultMatrix, and redraws.
 */
package com.evnenor.tools.imageeditor.views;

import android.graphics.PointF;
import android.view.ViewTreeObserver;

import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.utility.MatrixUtility;

/**
 * {@link ViewTreeObserver.OnGlobalLayoutListener} to handle initial position of an image bitmap
 * in the current {@link EditorView}
 */

class FitImageListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final EditorView view;
    public final ViewTreeObserver observer;

    public FitImageListener(EditorView view, ViewTreeObserver observer) {
        this.view = view;
        this.observer = observer;
    }

    @Override
    public final void onGlobalLayout() {
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        }
        if (view.sourceBitmap != null) {
            // The existing matrix object is set, not replaced, so holders of the same reference
            // see the fit; any earlier pan, zoom or rotation is discarded.
            final EE4AMatrix middleMatrix = MatrixUtility.createFitMatrix(new PointF(view.sourceBitmap.getWidth(),
                    view.sourceBitmap.getHeight()), view.bounds, 1.f, false);
            view.resultMatrix.set(middleMatrix);
            view.invalidate();
        }
    }
}
