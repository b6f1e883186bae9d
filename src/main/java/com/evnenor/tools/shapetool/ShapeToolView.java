/*
 * Touch layer for placing shapes: a press outside the toolbar strip and above the control bar
 * creates a shape at the touch point in the active scene.
 */
package com.evnenor.tools.shapetool;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.evnenor.evnenor.R;

import h6.Scene;

import p6.ShapeCreateAction;

import u5.AppContextHolder;

public class ShapeToolView extends ViewGroup {

    /**
     * Reads the toolbar width and control bar height once, so both views must already be laid out;
     * the no-create zone on the left reaches half a handle size past the toolbar.
     */
    public ShapeToolView(Context context) {
        super(context);
        int toolBoxWidth = AppContextHolder.getInstance().getView(R.id.static_toolbar_layout).getWidth();
        toolbarWidth = toolBoxWidth + getContext().getResources().getDimensionPixelSize(R.dimen.shapetool_editview_size) / 2;
        controlBarHeight = AppContextHolder.getInstance().getView(R.id.control_bar_layout).getHeight();
    }

    /**
     * Left empty, so this group positions no children.
     */
    @Override
    public void onLayout(boolean b, int i, int i1, int i2, int i3) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int actionIndex = event.getActionIndex();
        int x = (int)event.getX(actionIndex);
        int y = (int)event.getY(actionIndex);

        // The first finger and each later finger can each create a shape, using the coordinates of
        // the pointer that went down.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {
            if (x > toolbarWidth) {
                if (y < getBottom() - controlBarHeight) {

                    Scene scene = AppContextHolder.getInstance().getActiveScene();
                    if (scene != null) {
                        ShapeCreateAction action2 = new ShapeCreateAction(scene, getContext(), x, y);
                        action2.execute();

                        scene.setDirty(true);
                    }
                }
            }
        }
        // Returning false for ACTION_DOWN means the rest of the gesture is not delivered here and
        // lets the event reach views below.
        return false;
    }

    public int controlBarHeight = 0;
    public int toolbarWidth = 0;
}
