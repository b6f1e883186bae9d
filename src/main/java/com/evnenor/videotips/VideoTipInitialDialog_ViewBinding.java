/*
 * Binds the two buttons of the video tips intro dialog. Each one logs the user's choice through
 * TipTracker, dismisses the dialog and then tells the dialog's tip view model to either show the
 * next tip or skip the tips. No dialog fields are set, so unbind only detaches the two listeners
 * and throws if called a second time.
 */
package com.evnenor.videotips;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

import tracking.TipTracker;

public final class VideoTipInitialDialog_ViewBinding implements Unbinder {
    public VideoTipInitialDialog target;
    public View startVideoHintsView;
    public View skipVideoHintsView;

    public VideoTipInitialDialog_ViewBinding(final VideoTipInitialDialog target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.start_video_hints_button, "method 'startVideoHints'");
        this.startVideoHintsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Accepting is logged as Accept, and tips then start through showNextTip once the
                // dialog is dismissed.
                TipTracker.logIntroEvent("Accept");
                target.dismiss();
                target.getTipViewModel().showNextTip();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.skip_video_hints_button, "method 'skipVideoHints'");
        this.skipVideoHintsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Refusing is logged as Refuse and calls skipTips instead of showing a tip.
                TipTracker.logIntroEvent("Refuse");
                target.dismiss();
                target.getTipViewModel().skipTips();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.startVideoHintsView.setOnClickListener(null);
        this.startVideoHintsView = null;
        this.skipVideoHintsView.setOnClickListener(null);
        this.skipVideoHintsView = null;
    }
}
