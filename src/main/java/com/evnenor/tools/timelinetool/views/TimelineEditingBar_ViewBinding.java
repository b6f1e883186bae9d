/*
 * Binds the timeline editing bar's buttons and zoom seek bar from an inflated layout to a
 * TimelineEditingBar. The constructor looks up each view by id and, where the target has a field
 * for it, stores the view there. It then attaches a debouncing click listener that calls the
 * matching target method. The binding keeps its own reference to every clickable view so that
 * unbind can detach those listeners. unbind clears the target's fields and all the listeners, and
 * it throws if called a second time.
 */
package com.evnenor.tools.timelinetool.views;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

import timeline.TimelineController;

/**
 * Holds the target and each clickable view from construction until unbind; a null target means the
 * bindings are already cleared.
 */
public class TimelineEditingBar_ViewBinding implements Unbinder {
    public TimelineEditingBar target;
    public View createWebVideoLinkView;
    public View exportAsGifView;
    public View selectDeselectView;
    public View deleteView;
    public View deleteFromHereView;
    public View deleteAndCompactView;
    public View splitView;
    public View previousOptionsView;
    public View nextOptionsView;
    public View helpView;
    public View hideTimelineView;

    public TimelineEditingBar_ViewBinding(final TimelineEditingBar target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from source and puts the quoted field and
        // method names in the message, so every view bound here must exist in the layout.
        View view = Utils.findRequiredView(source, R.id.create_web_video_link_button, "field 'mCreateWebVideoLinkButton' and method 'onCreateWebVideoLink'");
        target.mCreateWebVideoLinkButton = view;
        this.createWebVideoLinkView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous debounced click
        // has been handled, so a quick double tap reaches onCreateWebVideoLink once; the same
        // holds for the other buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCreateWebVideoLink();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.export_as_gif_button, "field 'mExportAsGifButton' and method 'onExportAsGIF'");
        target.mExportAsGifButton = view2;
        this.exportAsGifView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onExportAsGIF();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.select_deselect_button, "field 'mSelectDeselectButton' and method 'onSelectDeselectButton'");
        target.mSelectDeselectButton = view3;
        this.selectDeselectView = view3;
        // The button's own selected state decides the action: a selected button leaves selection
        // mode through exitSelectionMode, and an unselected one enters the mode in the branch
        // below.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (clickedView.isSelected()) {
                    target.exitSelectionMode();
                } else {
                    // enter selection mode
                    target.mSelectDeselectButton.setSelected(true);
                    // While selection mode is on, delete-from-here and split are disabled and the
                    // controller stops accepting edits. timelineController must be a
                    // TimelineController for the cast to succeed.
                    target.mDeleteFromHereButton.setEnabled(false);
                    target.mSplitButton.setEnabled(false);
                    target.selectionMode = true;
                    ((TimelineController) target.timelineController).setEditingEnabled(false);
                }
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onDelete'");
        target.mDeleteButton = view4;
        this.deleteView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDelete();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.delete_from_here_button, "field 'mDeleteFromHereButton' and method 'onDeleteFromHere'");
        target.mDeleteFromHereButton = view5;
        this.deleteFromHereView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDeleteFromHere();
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.delete_and_compact_button, "field 'mDeleteAndCompactButton' and method 'onDeleteAndCompact'");
        target.mDeleteAndCompactButton = view6;
        this.deleteAndCompactView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDeleteAndCompact();
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.split_button, "field 'mSplitButton' and method 'onSplitTracks'");
        target.mSplitButton = view7;
        this.splitView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSplitTracks();
            }
        });
        // The zoom seek bar has no click handler, so it is only stored on the target; castView
        // checks that the view really is a SeekBar.
        target.mZoomLevelSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.zoom_seekbar, "field 'mZoomLevelSeekbar'"), R.id.zoom_seekbar, "field 'mZoomLevelSeekbar'", SeekBar.class);
        View view8 = Utils.findRequiredView(source, R.id.previous_options_button, "field 'mPreviousOptionsButton' and method 'onSwitchToPreviousOptions'");
        target.mPreviousOptionsButton = view8;
        this.previousOptionsView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSwitchToPreviousOptions();
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.next_options_button, "field 'mNextOptionsButton' and method 'onSwitchToNextOptions'");
        target.mNextOptionsButton = view9;
        this.nextOptionsView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSwitchToNextOptions();
            }
        });
        // Help and hide-timeline bind only a method. No target field is set for them, so unbind
        // clears only their listeners.
        View view10 = Utils.findRequiredView(source, R.id.help_button, "method 'onHelp'");
        this.helpView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHelp();
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.hide_timeline_button, "method 'onHideTimeline'");
        this.hideTimelineView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHideTimeline();
            }
        });
    }

    /**
     * The target is set to null before its fields are cleared, so any later call fails the guard
     * and throws.
     */
    @Override
    public void unbind() {
        TimelineEditingBar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCreateWebVideoLinkButton = null;
        target.mExportAsGifButton = null;
        target.mSelectDeselectButton = null;
        target.mDeleteButton = null;
        target.mDeleteFromHereButton = null;
        target.mDeleteAndCompactButton = null;
        target.mSplitButton = null;
        target.mZoomLevelSeekbar = null;
        target.mPreviousOptionsButton = null;
        target.mNextOptionsButton = null;
        // Detaching each listener drops the anonymous handlers, which hold the target.
        this.createWebVideoLinkView.setOnClickListener(null);
        this.createWebVideoLinkView = null;
        this.exportAsGifView.setOnClickListener(null);
        this.exportAsGifView = null;
        this.selectDeselectView.setOnClickListener(null);
        this.selectDeselectView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.deleteFromHereView.setOnClickListener(null);
        this.deleteFromHereView = null;
        this.deleteAndCompactView.setOnClickListener(null);
        this.deleteAndCompactView = null;
        this.splitView.setOnClickListener(null);
        this.splitView = null;
        this.previousOptionsView.setOnClickListener(null);
        this.previousOptionsView = null;
        this.nextOptionsView.setOnClickListener(null);
        this.nextOptionsView = null;
        this.helpView.setOnClickListener(null);
        this.helpView = null;
        this.hideTimelineView.setOnClickListener(null);
        this.hideTimelineView = null;
    }
}
