/*
 * Recenters the image of an EditorView once, on the first global layout pass after registration.
 * The listener unregisters itself, then shifts the view's resultMatrix so the bitmap's middle
 * lands on the view's middle, and redraws. Scale and rotation are kept, and nothing moves when no
 * source bitmap is set.
 */
package com.evnenor.tools.imageeditor.views;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.evnenor.utility.MatrixUtility;

/**
 * Encapsulate centering an image bitmap in the current {@link EditorView}
 */

class CenterImageListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final EditorView view;
    public final ViewTreeObserver observer;

    public CenterImageListener(EditorView view, ViewTreeObserver observer) {
        this.view = view;
        this.observer = observer;
    }

    @Override
    public final void onGlobalLayout() {
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        }
        if (view.sourceBitmap != null) {
            final Rect bounds = new Rect(0,0, view.getWidth(), view.getHeight());
            PointF midPoint = new PointF((float) view.sourceBitmap.getWidth() / 2f, (float) view.sourceBitmap.getHeight() / 2f);
            MatrixUtility.mapPoint(midPoint, view.resultMatrix);

            // Example: a bitmap center that maps to (300, 200) in a 400 by 300 view gives deltas
            // of 100 and 50, so the image moves by (-100, -50).
            float deltaX = midPoint.x - bounds.centerX();
            float deltaY = midPoint.y - bounds.centerY();

            view.resultMatrix.postTranslate(-deltaX, -deltaY);

            view.invalidate();
        }
    }
}
