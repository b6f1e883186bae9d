package com.evnenor.tools.timelinetool.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evnenor.gui.AppThemeUtility;
import com.evnenor.tools.timelinetool.SubtrackViewMetaData;
import com.evnenor.tools.timelinetool.interfaces.ISubtrackView;
import com.evnenor.tools.timelinetool.interfaces.OnTapListener;

/**
 * One subtrack of the timeline: a bar over the frames its metadata covers, inside one row of a
 * subtrack container. A confirmed tap reports onSubtrackTapped, a long press onSubtrackHeld.
 */
public class SubtrackView extends View implements ISubtrackView {
    public final SubtrackViewMetaData subtrackViewMetadata;
    public int viewTop;
    public int viewBottom;
    private GestureDetector gestureDetector;

    public SubtrackView(Context context, SubtrackViewMetaData subtrackViewMetadata) {
        super(context);
        this.subtrackViewMetadata = subtrackViewMetadata;
        GradientDrawable background = new GradientDrawable();
        background.setColor(AppThemeUtility.resolveThemeAttr(context, com.google.android.material.R.attr.o));
        setBackground(background);
    }

    public final SubtrackViewMetaData getSubtrackViewMetadata() {
        return subtrackViewMetadata;
    }

    public final int getViewTop() {
        return viewTop;
    }

    public final int getViewBottom() {
        return viewBottom;
    }

    /**
     * Lays the view out over its frames, as the zoom relayout does: from the metadata's start to
     * its end frame, between the given top and bottom of its row.
     */
    public final void place(TimelineView timelineView, int top, int bottom) {
        viewTop = top;
        viewBottom = bottom;
        int x1 = timelineView.halfLabelWidth + (int) (subtrackViewMetadata.start * timelineView.pixelsPerFrame);
        int x2 = timelineView.halfLabelWidth + (int) (subtrackViewMetadata.end * timelineView.pixelsPerFrame);
        layout(x1, top, x2, bottom);
    }

    @Override
    public void addTapListener(final OnTapListener listener) {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onSubtrackTapped(SubtrackView.this);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.onSubtrackHeld(SubtrackView.this);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        return gestureDetector != null ? gestureDetector.onTouchEvent(event) : handled;
    }
}
