/*
 * Replaces every view in the timeline's graphic row with new subtrack views built from the
 * analysed metadata, each placed between the row's margins; nothing happens when the controller
 * has no timeline view.
 */
package com.evnenor.tools.timelinetool;

import android.content.Context;
import android.view.ViewGroup;

import com.evnenor.tools.timelinetool.views.ColorSubtrackView;
import com.evnenor.tools.timelinetool.views.SubtrackView;
import com.evnenor.tools.timelinetool.views.TimelineView;

import java.util.List;

/**
 * Posted on the UI thread when a puppet track analysis ends: the puppet row is filled again with
 * one view per analysed subtrack, each answering taps through the controller.
 */
public final class TimelineUpdateTask implements Runnable {
    private final TimelineController controller;
    private final List<SubtrackViewMetaData> subtracks;

    public TimelineUpdateTask(TimelineController controller, List<SubtrackViewMetaData> subtracks) {
        this.controller = controller;
        this.subtracks = subtracks;
    }

    @Override
    public void run() {
        TimelineView timelineView = controller.timelineView;
        if (timelineView == null) {
            return;
        }
        ViewGroup container = timelineView.graphicContainer;
        // Clearing first keeps the views of the previous analysis from staying beside the new
        // ones.
        container.removeAllViews();
        Context context = container.getContext();
        int top = timelineView.topBottomMargin;
        // With a row height of 100 and a margin of 10, each view spans 10 to 90.
        int bottom = timelineView.graphicContainerHeight - timelineView.topBottomMargin;
        for (SubtrackViewMetaData metadata : subtracks) {
            // Color metadata gets the ColorSubtrackView subclass; any other metadata gets a plain
            // SubtrackView.
            SubtrackView view = metadata instanceof ColorSubtrackViewMetadata
                    ? new ColorSubtrackView(context, (ColorSubtrackViewMetadata) metadata)
                    : new SubtrackView(context, metadata);
            view.addTapListener(new PuppetTrackTapListener(controller));
            container.addView(view);
            // place calls layout directly, using the metadata's start and end frames.
            view.place(timelineView, top, bottom);
        }
        container.invalidate();
    }
}
