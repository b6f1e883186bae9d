/*
 * Binds a VideoTipDialog's video view, text views, navigation buttons and dismiss button. Each
 * button handler first logs a tip event with the current tip number, the tip id and the wall-clock
 * time in seconds. It then stops the video and dismisses the current tip before doing anything
 * else. Previous moves the tip list back itself and pushes the new tip, index and count into the
 * view model, while next leaves the step to the view model's showNextTip. unbind clears everything
 * once and throws on a second call.
 */
package com.evnenor.videotips;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import tips.TipItem;
import tips.TipList;
import tips.TipViewModel;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.CustomVideoTextureView;

import tracking.TipTracker;

public final class VideoTipDialog_ViewBinding implements Unbinder {
    public VideoTipDialog target;
    public View previousTipView;
    public View nextTipView;
    public View dismissView;

    public VideoTipDialog_ViewBinding(final VideoTipDialog target, View source) {
        this.target = target;
        target.videoView = Utils.castView(Utils.findRequiredView(source, R.id.tip_video, "field 'videoView'"), R.id.tip_video, "field 'videoView'", CustomVideoTextureView.class);
        View view = Utils.findRequiredView(source, R.id.previous_tip_button, "field 'previousTipButton' and method 'onPreviousTip'");
        target.previousTipButton = Utils.castView(view, R.id.previous_tip_button, "field 'previousTipButton'", Button.class);
        this.previousTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Manual navigation sets autoAdvance to false before dismissTip runs, for both
            // previous and next.
            @Override
            public void doClick(View clickedView) {
                // current time in seconds
                float seconds = (float) (System.currentTimeMillis() - 0L) / 1000;
                int tipNumber = target.tipNumber;
                String tipID = target.tipID;
                TipTracker.logTipEvent("Previous", tipNumber, tipID, seconds);
                target.stopVideo();
                target.autoAdvance = false;
                target.dismissTip();
                TipViewModel viewModel = target.viewModel;
                TipList tipList = viewModel.tipList;
                // The index is decremented before the check, so it always moves down by one. From
                // 2 it becomes 1 and tip 1 is chosen; from 0 it becomes -1 and the current tip is
                // set to null.
                TipItem previousTip = --tipList.currentIndex >= 0 ? tipList.getTips()[tipList.currentIndex] : null;
                // Publishes the tip first, then the updated index (which can be -1), then the tip
                // count read from the list's array length.
                viewModel.currentTip.setValue(previousTip);
                int currentIndex = viewModel.tipList.currentIndex;
                viewModel.tipIndex.setValue(currentIndex);
                int tipCount = viewModel.tipList.getTips().length;
                viewModel.tipCount.setValue(tipCount);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.next_tip_button, "field 'nextTipButton' and method 'onNextTip'");
        target.nextTipButton = Utils.castView(view2, R.id.next_tip_button, "field 'nextTipButton'", Button.class);
        this.nextTipView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                float seconds = (float) (System.currentTimeMillis() - 0L) / 1000;
                int tipNumber = target.tipNumber;
                String tipID = target.tipID;
                TipTracker.logTipEvent("Next", tipNumber, tipID, seconds);
                target.stopVideo();
                target.autoAdvance = false;
                target.dismissTip();
                TipViewModel viewModel = target.viewModel;
                // Advancing, and any limit on the index, is left entirely to showNextTip.
                viewModel.showNextTip();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.video_tip_dismiss, "field 'dismissButton' and method 'onTipDismissed'");
        target.dismissButton = Utils.castView(view3, R.id.video_tip_dismiss, "field 'dismissButton'", TextView.class);
        this.dismissView = view3;
        // Close logs the event and tears down like the other buttons, but it leaves autoAdvance
        // and the view model unchanged.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                float seconds = (float) (System.currentTimeMillis() - 0L) / 1000;
                int tipNumber = target.tipNumber;
                String tipID = target.tipID;
                TipTracker.logTipEvent("Close", tipNumber, tipID, seconds);
                target.stopVideo();
                target.dismissTip();
            }
        });
        // The tip number and description views are bound as fields only and have no click
        // handlers.
        target.tipNumberView = Utils.castView(Utils.findRequiredView(source, R.id.tip_number, "field 'tipNumberView'"), R.id.tip_number, "field 'tipNumberView'", TextView.class);
        target.tipDescriptionView = Utils.castView(Utils.findRequiredView(source, R.id.tip_description, "field 'tipDescriptionView'"), R.id.tip_description, "field 'tipDescriptionView'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second call finds the target null and throws. Otherwise every bound field and every
        // listener is cleared.
        VideoTipDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.videoView = null;
        target.previousTipButton = null;
        target.nextTipButton = null;
        target.dismissButton = null;
        target.tipNumberView = null;
        target.tipDescriptionView = null;
        this.previousTipView.setOnClickListener(null);
        this.previousTipView = null;
        this.nextTipView.setOnClickListener(null);
        this.nextTipView = null;
        this.dismissView.setOnClickListener(null);
        this.dismissView = null;
    }
}
