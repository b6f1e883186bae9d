/*
 * Keeps the second layer of a view's layered background at fixed offsets from the view's edges
 * while the view is resized. Each keep method registers a layout-change listener. On every layout
 * pass the listener mutates the background, sets insets on it, or on every child when it is a
 * DrawableContainer such as a state list, and puts it back on the view. The mirrored variant
 * anchors the layer to the right edge instead of the left.
 */
package com.evnenor.workspaces;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

public class DrawablesItemConstantSizeKeeper
{
    public static void applyLayerInset(View view, Drawable drawable, int left, int top, int right, int bottom)
    {
        // Drawables that are not LayerDrawables, or that have only one layer, are left unchanged;
        // layer 0 is never inset.
        if( drawable instanceof LayerDrawable )
        {
            LayerDrawable layerDrawableRoot = (LayerDrawable) drawable;
            
            if( layerDrawableRoot.getNumberOfLayers() > 1)
            {
                // The right inset is width - right - left, so `right` acts as the layer's width.
                // Example: width 200, left 10, right 30 gives a right inset of 160, so the layer
                // spans x 10 to 40, which is 30 px wide.
                layerDrawableRoot.setLayerInset(1, left, top, view.getWidth() - right - left, bottom);
            }
        }
    }
    
    public static void applyMirroredLayerInset(View view, Drawable drawable, int left, int top, int right, int bottom)
    {
        if( drawable instanceof LayerDrawable )
        {
            LayerDrawable layerDrawableRoot = (LayerDrawable) drawable;
            
            if( layerDrawableRoot.getNumberOfLayers() > 1)
            {
                // The left and right insets are swapped. Example: width 200, left 10, right 30
                // gives a left inset of 160 and a right inset of 10, so the layer spans x 160 to
                // 190, still 30 px wide and 10 px from the right edge.
                layerDrawableRoot.setLayerInset(1, view.getWidth() - right - left, top, left, bottom);
            }
        }
    }
    
    /**
     *
     * @param view              View which drawable should be kept constant.
     * @param left              Absolute offset from the left side.
     * @param top               Absolute offset from the top side.
     * @param right             Absolute offset from the right side.
     * @param bottom            Absolute offset from the bottom side.
     */
    public static void keepConstantSize(View view, int left, int right, int top, int bottom)
    {
        // The arguments come in the order left, right, top, bottom, while applyLayerInset takes
        // left, top, right, bottom; the lambda passes each one by name, so they match. The
        // listener is never removed, so calling this twice on one view adds two listeners.
        view.addOnLayoutChangeListener((changedView, newLeft, newTop, newRight, newBottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Drawable fillDrawable = changedView.getBackground();
            
            if (fillDrawable != null)
            {
                // Mutating gives this view its own drawable state, so the insets do not spread to
                // other views that share the same drawable resource.
                fillDrawable = fillDrawable.mutate();
            }
    
            if( fillDrawable instanceof DrawableContainer )
            {
                // The container state holds every child, not just the current one, so every state
                // gets the inset and changing state keeps the layout.
                DrawableContainer.DrawableContainerState drawableContainerState
                        = (DrawableContainer.DrawableContainerState) fillDrawable.getConstantState();
        
                if( drawableContainerState != null )
                {
                    for( int j = 0; j < drawableContainerState.getChildCount(); ++j )
                    {
                        Drawable drawableToUse = drawableContainerState.getChild(j);
    
                        applyLayerInset(
                                changedView,
                                drawableToUse,
                                left,
                                top,
                                right,
                                bottom);
                    }
                }
            }
            else
            {
                // A plain LayerDrawable is inset directly. A null background or any other drawable
                // type passes through unchanged.
                applyLayerInset(
                        changedView,
                        fillDrawable,
                        left,
                        top,
                        right,
                        bottom);
            }
    
            // Puts the mutated instance back on the view so it draws with the new insets.
            changedView.setBackground(fillDrawable);
        });
    }
    
    /**
     * Same as keepConstantSize, but with the horizontal insets mirrored.
     *
     * @param view              View which drawable should be kept constant.
     * @param left              Absolute offset from the left side.
     * @param top               Absolute offset from the top side.
     * @param right             Absolute offset from the right side.
     * @param bottom            Absolute offset from the bottom side.
     */
    public static void keepConstantSizeMirrored(View view, int left, int right, int top, int bottom)
    {
        // Same steps as keepConstantSize, except that it calls applyMirroredLayerInset.
        view.addOnLayoutChangeListener((changedView, newLeft, newTop, newRight, newBottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Drawable fillDrawable = changedView.getBackground();
            
            if (fillDrawable != null)
            {
                fillDrawable = fillDrawable.mutate();
            }
    
            if( fillDrawable instanceof DrawableContainer )
            {
                DrawableContainer.DrawableContainerState drawableContainerState
                        = (DrawableContainer.DrawableContainerState) fillDrawable.getConstantState();
        
                if( drawableContainerState != null )
                {
                    for( int j = 0; j < drawableContainerState.getChildCount(); ++j )
                    {
                        Drawable drawableToUse = drawableContainerState.getChild(j);
    
                        applyMirroredLayerInset(
                                changedView,
                                drawableToUse,
                                left,
                                top,
                                right,
                                bottom);
                    }
                }
            }
            else
            {
                applyMirroredLayerInset(
                        changedView,
                        fillDrawable,
                        left,
                        top,
                        right,
                        bottom);
            }
    
            changedView.setBackground(fillDrawable);
        });
    }
}
