/*
 * Owns the on-screen timeline panel for the current slide. It builds a TimelineView on the first
 * toggle, slides it in and out, keeps scroll listeners and the frame maker in step with it, and
 * turns edit-bar actions into recording edits through EditTimelineViewModel. timelineView is null
 * until toggleTimeline builds it and again after releaseTimeline, so many methods check it first.
 * project must be set with setProject before toggling, restoring, resetting or analyzing, since
 * those read project.currentSlide. Puppet-track analysis runs on a background thread that each new
 * request flags as cancelled and replaces, and sound tracks are loaded by SoundTracksLoader posted
 * to the main handler.
 */
package com.evnenor.tools.timelinetool;

import commands.RunnableCommandWrapper;

import serialization.ProjectSerializer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import animationcallbacks.HideTimelineAction;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.animationprojectload.ProjectLoadViewModel;
import com.evnenor.cloudservices.billing.SubscriptionDialogUtility;
import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.cloudservices.projectExporter.ProjectExporter;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.nativewrappers.AudioSamplesExtractorNativeWrapper;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.evnenor.R;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.freemiumLimits.limits.Limits;
import com.evnenor.gui.ViewModels.CollaborationViewModel;
import com.evnenor.gui.ViewModels.EditTimelineViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.core.activities.MainActivity;
import com.evnenor.gui.animations.ViewAnimator;
import com.evnenor.gui.dialogs.EditTimelineCustomDialog;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.operations.enums.RecordingEditionType;
import com.evnenor.operations.recordedition.DeleteInTimeRangeEditionInfo;
import com.evnenor.operations.recordedition.SplitEditionInfo;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.AccountType;
import com.evnenor.projectsave.IProjectUserSaver;
import com.evnenor.projectsave.ProjectUserSaver;
import com.evnenor.tools.timelinetool.interfaces.ISubtrackView;
import com.evnenor.tools.timelinetool.interfaces.ITimelineController;
import com.evnenor.tools.timelinetool.interfaces.OnTimelineChangedListener;
import com.evnenor.tools.timelinetool.views.ColorSubtrackView;
import com.evnenor.tools.timelinetool.views.SoundSubtrackView;
import com.evnenor.tools.timelinetool.views.SubtrackView;
import com.evnenor.tools.timelinetool.views.TimelineEditingBar;
import com.evnenor.tools.timelinetool.views.TimelineScrollView;
import com.evnenor.tools.timelinetool.views.TimelineView;
import com.evnenor.tryitnow.viewmodel.ITryItNowViewModel;
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel;
import com.evnenor.workspaces.WorkspaceType;
import com.evnenor.workspaces.WorkspaceViewModel;

import observers.LimitsObserver;

import timelinecallbacks.SoundTracksLoader;
import timelinecallbacks.TimelineObserver;

import com.evnenor.workspaces.WorkspaceProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TimelineController implements ITimelineController, OnTimelineChangedListener {

    /**
     * Set by setProject and read through project.currentSlide by the timeline operations;
     * toggleTimeline and the hide branch of animateTimeline check it for null first.
     */
    public Project project;
    /**
     * Kept here so that a TimelineView built later by toggleTimeline gets the same frame maker;
     * setTimelineFrameMaker also forwards it to the live view.
     */
    public TimelineFrameMaker frameMaker;
    public final PuppetTrackAnalyzer puppetTrackAnalyzer;
    /**
     * Frame where the current selection began, captured by beginSelection; getSelectedTimeRange
     * and editSelection span from it to the view's current frame in either direction.
     */
    public long anchorTime;
    /**
     * Bound to the main looper, so sound-track loading and the post-save project load run on the
     * UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts false and is set only by enableTapHandling; both subtrack tap listeners ignore taps
     * until then.
     */
    public boolean tapHandlingEnabled;
    /**
     * Master scroll-listener list that outlives any one view: it is copied into each new
     * TimelineView in toggleTimeline, and add/removeScrollListener update both it and the live
     * view.
     */
    public final TimelineView.CompositeScrollListener scrollListeners = new TimelineView.CompositeScrollListener();
    /**
     * Combined with timelineVisible in shouldShowTimeline.
     */
    public boolean timelineSuppressed = false;
    /**
     * Holds the MainActivity from the constructor, cast to FragmentActivity, ViewModelStoreOwner
     * or LifecycleOwner as each call needs.
     */
    public final WeakReference activityRef;
    public TimelineView timelineView = null;
    /**
     * Snapshot of whether the panel was visible, refreshed by updateTimelineVisibility.
     */
    public boolean timelineVisible = true;
    /**
     * Remembered so that a view built later starts with the same lock-button visibility.
     */
    public boolean barsEnabled = true;
    /**
     * Follow the timeline for a collaboration session while it leads.
     */
    public final ArrayList<vd.TimelineListener> listeners = new ArrayList<>();

    public TimelineController(MainActivity mainActivity) {
        this.activityRef = new WeakReference<>(mainActivity);
        this.puppetTrackAnalyzer = new PuppetTrackAnalyzer();
    }

    /**
     * Raises every sibling whose horizontal span overlaps the held subtrack, searching the sound
     * container for sound subtracks and the graphic container otherwise. Overlap is strict: a
     * child spanning 100 to 200 overlaps a subtrack spanning 150 to 300 but not one spanning 200
     * to 300. The held view itself is skipped.
     */
    public static void bringOverlappingToFront(TimelineController timelineController, SubtrackView subtrackView) {
        TimelineView timelineView = timelineController.timelineView;
        if (timelineView != null) {
            ViewGroup viewGroup = timelineView.soundContainer;
            if (!(subtrackView instanceof SoundSubtrackView)) {
                viewGroup = timelineView.graphicContainer;
            }
            if (viewGroup != null) {
                for (int index = 0; index < viewGroup.getChildCount(); index++) {
                    View child = viewGroup.getChildAt(index);
                    if (subtrackView != child && child.getLeft() < subtrackView.getRight() && child.getRight() > subtrackView.getLeft()) {
                        child.bringToFront();
                    }
                }
            }
        }
    }

    /**
     * Picks the dialog mode and anchor from the playhead. If the current position is in (start,
     * end] of the subtrack and the item is not a removed, inserted or draw-fill puppet event, the
     * full dialog opens at the frame indicator. Otherwise it offers delete only, anchored at the
     * subtrack, except that sound subtracks still get the full dialog at the frame indicator.
     * Example: with start 10 and end 20, position 10 gives delete-only on a graphic track and 15
     * gives the full dialog. Needs timelineView and project set.
     */
    public static void showEditDialog(TimelineController timelineController, SubtrackView subtrackView) {
        View dialogAnchor = subtrackView;
        timelineController.getClass();
        View timelineAnchor = timelineController.timelineView.frameIndicatorBackground;
        SubtrackViewMetaData subtrackViewMetadata = subtrackView.getSubtrackViewMetadata();
        long currentTime = timelineController.project.currentSlide.recordingService.getCurrentPosition();
        ISubtrackView.Item item = subtrackViewMetadata.item;
        EditTimelineCustomDialog.ShowMode showMode = EditTimelineCustomDialog.ShowMode.ShowModeDelete;
        if (currentTime <= subtrackViewMetadata.start || currentTime > subtrackViewMetadata.end || item == ISubtrackView.Item.PuppetRemoved || item == ISubtrackView.Item.PuppetInserted || item == ISubtrackView.Item.PuppetDrawFill) {
            if (subtrackView instanceof SoundSubtrackView) {
                showMode = EditTimelineCustomDialog.ShowMode.ShowModeAll;
                dialogAnchor = timelineAnchor;
            }
        } else {
            dialogAnchor = timelineAnchor;
            showMode = EditTimelineCustomDialog.ShowMode.ShowModeAll;
        }
        EditTimelineCustomDialog dialog = EditTimelineCustomDialog.showEditTimelineDialog(((FragmentActivity) timelineController.activityRef.get()).getSupportFragmentManager(), dialogAnchor, showMode, timelineController);
        // The dialog gets the subtrack's metadata and this controller as its change listener, so
        // its edit callbacks come back here.
        dialog.subtrackMetaData = subtrackViewMetadata;
        dialog.timelineChangedListener = timelineController;
        dialog.dismissListener = new RunnableCommandWrapper(timelineController, 3);
    }

    public final void setTimelineFrameMaker(TimelineFrameMaker timelineFrameMaker) {
        this.frameMaker = timelineFrameMaker;
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            timelineView.scrollView.setTimelineFrameMaker(timelineFrameMaker);
        }
    }

    /**
     * Removed from both the master list and the live view, so the listener is not copied into a
     * view built later.
     */
    @Override
    public final void removeScrollListener(OnTimelineScrollListener onTimelineScrollListener) {
        this.scrollListeners.listeners.remove(onTimelineScrollListener);
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            timelineView.scrollListeners.listeners.remove(onTimelineScrollListener);
        }
    }

    // state 0 slides the timeline in, state 4 slides it out
    public final void animateTimeline(int state) {
        // Any state other than 0 or 4 does nothing.
        if (state == 0) {
            // Before showing, EditTimelineViewModel loads the edit permission for the current
            // collaboration room id.
            new ViewModelProvider((ViewModelStoreOwner) this.activityRef.get(), ViewModelFactory.getInstance()).get(EditTimelineViewModel.class).loadEditPermission(new ViewModelProvider((ViewModelStoreOwner) this.activityRef.get()).get(CollaborationViewModel.class).getRoomId().getValue());
            updateTimelineToggle(true);
            TimelineView timelineView = this.timelineView;
            if (timelineView != null) {
                timelineView.rootLayout.setVisibility(View.VISIBLE);
                // A height of 0 means the panel has not been laid out yet, so the slide-in waits
                // for TimelineSlideInListener, which runs the same animation on the next pre-draw
                // once the height is known.
                if (this.timelineView.rootLayout.getHeight() != 0) {
                    View root = this.timelineView.rootLayout;
                    // Slides up from one full panel height below to its resting place over 250 ms;
                    // the recording limit and unlock view are then re-applied for the shown panel.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(root, View.TRANSLATION_Y, root.getHeight(), 0.0f);
                    animator.setDuration(250L);
                    animator.start();
                    TimelineView shownView = this.timelineView;
                    shownView.setRecordingLimit(shownView.recordingLimit);
                    shownView.updateUnlockVisibility();
                    shownView.layoutUnlockView();
                } else {
                    this.timelineView.rootLayout.getViewTreeObserver().addOnPreDrawListener(new TimelineSlideInListener(this));
                }
            }
            return;
        }
        if (state == 4) {
            updateTimelineToggle(false);
            TimelineView timelineView = this.timelineView;
            // Nothing is hidden without a view or project, or when the panel is not visible; the
            // toggle button has already been set to not shown either way.
            if (timelineView == null || this.project == null || timelineView.rootLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            TimelineScrollView timelineScrollView = this.timelineView.scrollView;
            // Cancels the scroll view's pending scroll runnable so it does not fire while the
            // panel slides away.
            if (timelineScrollView != null && timelineScrollView.scrollRunnable != null && timelineScrollView.getHandler() != null) {
                timelineScrollView.getHandler().removeCallbacks(timelineScrollView.scrollRunnable);
            }
            View root = this.timelineView.rootLayout;
            ObjectAnimator animator = ObjectAnimator.ofFloat(root, View.TRANSLATION_Y, 0.0f, root.getHeight());
            animator.setDuration(250L);
            // The slide-out runs through ViewAnimator with HideTimelineAction queued as its end
            // action; pendingCount is set to the number of queued animations, one here, before
            // playNext.
            ViewAnimator viewAnimator = new ViewAnimator();
            HideTimelineAction hideAction = new HideTimelineAction(9, this, root);
            ArrayList animators = viewAnimator.animations;
            animators.add(animator);
            viewAnimator.endActions.add(hideAction);
            viewAnimator.pendingCount = animators.size();
            viewAnimator.playNext();
        }
    }

    /**
     * Bottom margin from dimension resources. With the horizontal toolbar alignment preference
     * set, it uses the simple-workspace or default timeline margin; without it, the
     * flipped-toolbar margin whatever the workspace.
     */
    public final void applyBottomMargin(RelativeLayout.LayoutParams layoutParams, boolean simpleWorkspace) {
        ApplicationPreferences.getInstance().getClass();
        if (ApplicationPreferences.getInstance().getHorToolbarAlign()) {
            layoutParams.bottomMargin = simpleWorkspace ? ((FragmentActivity) this.activityRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_bottom_margin_simpleui) : ((FragmentActivity) this.activityRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_bottom_margin);
        } else {
            layoutParams.bottomMargin = ((FragmentActivity) this.activityRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_bottom_margin_toolbar_flipped);
        }
    }

    public final void setBarsEnabled(boolean enabled) {
        this.barsEnabled = enabled;
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            timelineView.setLockButtonsVisible(enabled);
        }
    }

    /**
     * Empties the track views; the tracks themselves are kept.
     */
    public final void clearFrames() {
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            timelineView.graphicContainer.removeAllViews();
            timelineView.clearSubtracks();
        }
    }

    /**
     * Shows or hides the track views, with a View visibility constant.
     */
    public final void setFramesVisibility(int visibility) {
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            timelineView.graphicContainer.setVisibility(visibility);
            timelineView.soundContainer.setVisibility(visibility);
        }
    }

    /**
     * Ends a selection under way and closes its edit dialog.
     */
    public final void closeEditing() {
        TimelineView timelineView = this.timelineView;
        // Only acts while a selection is open. dismissAllowingStateLoss lets the dialog close even
        // after the activity has saved its state, and onDeleteSelectedItems(false) then leaves
        // selection mode without hiding the panel.
        if (timelineView != null && timelineView.selectionMode) {
            if (timelineView.timelineDialog != null) {
                timelineView.timelineDialog.dismissAllowingStateLoss();
            }
            onDeleteSelectedItems(false);
        }
    }

    public final void enableTapHandling() {
        this.tapHandlingEnabled = true;
    }

    /**
     * Spans from the earlier to the later of anchorTime and the current frame, inclusive, with its
     * end capped at the animation duration. Example: anchor 30, current 12, duration 40 gives
     * offset 12 and length min(31, 40) - 12 = 19; with anchor 39 the end is capped at 40, giving
     * 28. Needs timelineView and project set.
     */
    public final MCTimeRange getSelectedTimeRange() {
        long currentFrame = this.timelineView.currentTime;
        long start = Math.min(this.anchorTime, currentFrame);
        return new MCTimeRange((int) start, (int) (Math.min(Math.max(this.anchorTime, currentFrame) + 1, this.project.currentSlide.recordingService.getAnimationDuration()) - start));
    }

    /**
     * True only while the panel was visible at the last updateTimelineVisibility and the timeline
     * is not suppressed.
     */
    public final boolean shouldShowTimeline() {
        return this.timelineVisible && !this.timelineSuppressed;
    }

    public final void hideTimeline() {
        // A running audio decode for the timeline identifier is cancelled before sliding out, and
        // the toggle is set to not shown even when animateTimeline(4) returns early.
        if (AudioSamplesExtractorNativeWrapper.isDecodingInProgress()) {
            AudioSamplesExtractorNativeWrapper.setCanceled("TimeLineIdTimeLineIdTimeLineId123456", true);
        }
        animateTimeline(4);
        updateTimelineToggle(false);
    }

    public final boolean isTimelineShown() {
        TimelineView timelineView = this.timelineView;
        return timelineView != null && timelineView.rootLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the intro flag of the try-it-now view model; while it is true, exportSelection and the
     * post-save edit load show the subscription dialog instead.
     */
    public final boolean isTryItNowMode() {
        return ((ITryItNowViewModel) new ViewModelProvider((ViewModelStoreOwner) this.activityRef.get(), ViewModelFactory.getInstance()).get(TryItNowViewModel.class)).isIntroShown();
    }

    /**
     * After an edit from the dialog, asks EditTimelineViewModel to delete the time interval, then
     * refreshes the unlock view.
     */
    @Override
    public final void onChanged() {
        EditTimelineViewModel editTimelineViewModel = new ViewModelProvider((ViewModelStoreOwner) this.activityRef.get(), ViewModelFactory.getInstance()).get(EditTimelineViewModel.class);
        EditTimelineViewModel.deleteTimeInterval();
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            timelineView.updateUnlockVisibility();
        }
    }

    /**
     * Leaves selection mode: the view stops receiving its own scroll events, the start marker and
     * both selection boxes are hidden, the dialog reference is dropped and the editing bar leaves
     * selection mode; with hide set, the panel also slides out.
     */
    @Override
    public final void onDeleteSelectedItems(boolean hide) {
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            timelineView.selectionMode = false;
            timelineView.scrollListeners.listeners.remove(timelineView);
            timelineView.startSelectionPoint.setVisibility(View.INVISIBLE);
            timelineView.rightSelectionBox.setVisibility(View.INVISIBLE);
            timelineView.leftSelectionBox.setVisibility(View.INVISIBLE);
            timelineView.timelineDialog = null;
            timelineView.editingBar.setSelectionMode(false);
        }
        if (hide) {
            hideTimeline();
        }
    }

    /**
     * Deletes the selected range with a DeleteInTimeRange recording edit, with deleteSound stored
     * as cropRange. A range covering the whole animation is shifted to start at frame 1 and
     * shortened by one so that frame 0 is kept: with duration 40, the range 0 to 40 becomes offset
     * 1 and length 39.
     */
    @Override
    public final void onDeleteSlideFrames(boolean deleteSound) {
        MCTimeRange selectedTimeRange = getSelectedTimeRange();
        if (selectedTimeRange.getDuration() == this.project.currentSlide.recordingService.getAnimationDuration()) {
            selectedTimeRange.setOffset(1);
            selectedTimeRange.setDuration(selectedTimeRange.getDuration() - 1);
        }
        EditTimelineViewModel editTimelineViewModel = new ViewModelProvider((ViewModelStoreOwner) this.activityRef.get(), ViewModelFactory.getInstance()).get(EditTimelineViewModel.class);
        DeleteInTimeRangeEditionInfo deleteInTimeRangeEditionInfo = new DeleteInTimeRangeEditionInfo(selectedTimeRange);
        deleteInTimeRangeEditionInfo.cropRange = deleteSound;
        EditTimelineViewModel.applyRecordingEdit(deleteInTimeRangeEditionInfo, RecordingEditionType.DeleteInTimeRange);
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            timelineView.updateUnlockVisibility();
        }
    }

    /**
     * The anchor is pinned at the current frame before the view enters selection mode, so
     * getSelectedTimeRange starts as a single frame while that frame is below the duration.
     */
    @Override
    public final void beginSelection(boolean selecting) {
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            this.anchorTime = timelineView.currentTime;
            timelineView.startSelection(this, selecting);
        }
    }

    /**
     * Splits at the frame after the current position, so position 24 gives split index 25. The
     * slide comes from ActivityInterfaceProvider, not from this.project.
     */
    @Override
    public final void onSplit() {
        EditTimelineViewModel editTimelineViewModel = new ViewModelProvider((ViewModelStoreOwner) this.activityRef.get(), ViewModelFactory.getInstance()).get(EditTimelineViewModel.class);
        Slide slide = ((Project) ActivityInterfaceProvider.getInstance().getProject()).currentSlide;
        EditTimelineViewModel.applyRecordingEdit(new SplitEditionInfo((int) slide.recordingService.getCurrentPosition() + 1), RecordingEditionType.Split);
    }

    /**
     * Tears the panel down. It cancels the timeline's audio decoding and any puppet analysis,
     * empties the graphic container, detaches the root layout and drops the view, so the next
     * toggleTimeline builds a fresh one. The master scroll-listener list and the frame maker are
     * kept for that view.
     */
    public final void releaseTimeline() {
        AudioSamplesExtractorNativeWrapper.setCanceled("TimeLineIdTimeLineIdTimeLineId123456", true);
        PuppetTrackAnalyzer.CancelableThread cancelableThread = this.puppetTrackAnalyzer.analysisThread;
        if (cancelableThread != null) {
            // Setting the flag only asks the thread to stop; it is neither joined nor interrupted
            // here.
            cancelableThread.cancelled.getAndSet(true);
        }
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            ViewGroup viewGroup = timelineView.graphicContainer;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            if (timelineView.rootLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) timelineView.rootLayout.getParent()).removeView(timelineView.rootLayout);
            }
        }
        updateTimelineToggle(false);
        this.timelineView = null;
    }

    @Override
    public final void addScrollListener(OnTimelineScrollListener onTimelineScrollListener) {
        this.scrollListeners.addListener(onTimelineScrollListener);
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            timelineView.scrollListeners.addListener(onTimelineScrollListener);
        }
    }

    /**
     * Clears the graphic and sound subtrack views, starts a fresh puppet analysis and posts a
     * reload of the sound tracks. The reload works on a copy of the slide's audio puppet list, so
     * changes to the list after posting do not reach it.
     */
    public final void resetTimeline() {
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            ViewGroup viewGroup = timelineView.graphicContainer;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
        }
        TimelineView clearedView = this.timelineView;
        if (clearedView != null) {
            clearedView.clearSubtracks();
        }
        analyzePuppetTracks();
        ArrayList arrayList = new ArrayList(this.project.currentSlide.soundtrack.getMCAudioPuppetList());
        if (this.timelineView != null) {
            this.mainHandler.post(new SoundTracksLoader(this, arrayList, 0));
        }
    }

    public final void restoreTimeline(boolean animate) {
        // While audio is still decoding, only the puppet analysis restarts. Otherwise the toggle
        // is set, the panel optionally slides in, its length is synced to the animation duration
        // when they differ, the playhead moves to the recording position, and the sound tracks are
        // reloaded.
        if (!AudioSamplesExtractorNativeWrapper.isDecodingInProgress()) {
            updateTimelineToggle(true);
            if (animate) {
                animateTimeline(0);
            }
            long duration = this.project.currentSlide.recordingService.getAnimationDuration();
            TimelineView timelineView = this.timelineView;
            if (timelineView != null && timelineView.lengthInFrames != duration) {
                timelineView.setTimelineLength(duration);
            }
            TimelineView shownView = this.timelineView;
            if (shownView != null) {
                shownView.seekTo(this.project.currentSlide.recordingService.getCurrentPosition(), true, null);
            }
            ArrayList arrayList = new ArrayList(this.project.currentSlide.soundtrack.getMCAudioPuppetList());
            if (this.timelineView != null) {
                this.mainHandler.post(new SoundTracksLoader(this, arrayList, 0));
            }
        }
        analyzePuppetTracks();
    }

    // cancels a running analysis and starts a new one for the current slide
    public final synchronized void analyzePuppetTracks() {
        // Synchronized on the controller so two calls cannot both flag the same old thread and
        // then each start and store a new one.
        PuppetTrackAnalyzer puppetTrackAnalyzer = this.puppetTrackAnalyzer;
        Slide slide = this.project.currentSlide;
        ProjectSerializer listener = new ProjectSerializer(this, 5);
        PuppetTrackAnalyzer.CancelableThread cancelableThread = puppetTrackAnalyzer.analysisThread;
        if (cancelableThread != null) {
            // The flag only asks the previous analysis to stop, so it may still be running when
            // the new thread starts.
            cancelableThread.cancelled.getAndSet(true);
        }
        // The new thread is stored before start, so a later call or releaseTimeline can flag it.
        AnalysisThread analysisThread = new AnalysisThread(puppetTrackAnalyzer, slide, listener);
        puppetTrackAnalyzer.analysisThread = analysisThread;
        analysisThread.start();
    }

    @Override
    public final void setTimelineDuration(int duration) {
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            timelineView.setTimelineLength(duration);
        }
    }

    public final void setProject(Project project) {
        this.project = project;
    }

    /**
     * Saves the working project, and once it is saved TimelineController$5 loads the chosen frame
     * range for editing. With selectionOnly the range runs inclusively between anchorTime and the
     * current frame; otherwise it is 0 to duration - 1. The end is clamped to duration - 1:
     * duration 40, anchor 10 and current 45 give start 10 and length 36, which is clamped to 29.
     */
    @Override
    public final void editSelection(boolean selectionOnly) {
        FragmentActivity activity = (FragmentActivity) this.activityRef.get();
        ViewModelFactory factory = ViewModelFactory.getInstance();
        EditTimelineViewModel editTimelineViewModel = new ViewModelProvider(activity, factory).get(EditTimelineViewModel.class);
        String canonicalUniqueID = ActivityInterfaceProvider.getInstance().getSlide().getCanonicalUniqueID();
        int maxSelectionLength = ((int) ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).recordingService.getAnimationDuration()) - 1;
        int startIndex;
        int length;
        if (selectionOnly) {
            long currentFrame = this.timelineView.currentTime;
            startIndex = (int) Math.min(this.anchorTime, currentFrame);
            length = (int) (Math.max(this.anchorTime + 1, currentFrame + 1) - startIndex);
        } else {
            startIndex = 0;
            length = maxSelectionLength;
        }
        if (length + startIndex > maxSelectionLength) {
            length = maxSelectionLength - startIndex;
            // A start at or past the last editable frame leaves no frames, so an error is reported
            // and flagged on the view model and nothing is saved.
            if (length <= 0) {
                KnownError knownError = KnownError.TimelineCantEditSelection;
                editTimelineViewModel.errorService.reportError(new ErrorData(knownError));
                editTimelineViewModel.errorEvent.setValue(Boolean.TRUE);
                return;
            }
        }
        ProjectLoadViewModel projectLoadViewModel = new ViewModelProvider(activity).get(ProjectLoadViewModel.class);
        TimelineController$5 saveListener = new TimelineController$5(this, editTimelineViewModel, activity, canonicalUniqueID, length, startIndex);
        ProjectUserSaver projectSaver = projectLoadViewModel.getProjectSaver();
        // The listener is registered before saveWorking starts the save, so the finish callback
        // cannot be missed.
        projectSaver.addSaveListener(new IProjectUserSaver.SelfDeregisterListener(projectSaver, saveListener));
        projectSaver.saveWorking();
    }

    /**
     * Builds and shows the panel on first use; once a view exists, it flips the panel between
     * visible and invisible.
     */
    public final void toggleTimeline() {
        TimelineView currentView = this.timelineView;
        if (currentView == null) {
            // Clears the cancel flag that hideTimeline or releaseTimeline set for the timeline
            // identifier, so its audio decoding can run again.
            AudioSamplesExtractorNativeWrapper.setCanceled("TimeLineIdTimeLineIdTimeLineId123456", false);
            if (this.timelineView == null) {
                long duration = this.project.currentSlide.recordingService.getAnimationDuration();
                boolean simpleWorkspace = WorkspaceType.Simple.equals(new WorkspaceProvider().getWorkspaceType());
                RelativeLayout relativeLayout = (RelativeLayout) ((FragmentActivity) this.activityRef.get()).findViewById(R.id.ui_root_layout);
                TimelineView timelineView;
                // Without the root layout no view is built and timelineView stays null; the later
                // steps skip themselves, except that puppet analysis still starts.
                if (relativeLayout == null) {
                    timelineView = null;
                } else {
                    int sideMargin = simpleWorkspace ? ((FragmentActivity) this.activityRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_side_margin_simpleui) : ((FragmentActivity) this.activityRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_side_margin);
                    int toolbarMargin = ((FragmentActivity) this.activityRef.get()).getResources().getDimensionPixelSize(R.dimen.slide_toolbar_margin);
                    int elevation = ((FragmentActivity) this.activityRef.get()).getResources().getDimensionPixelSize(R.dimen.default_view_elevation);
                    // The panel width is the window's decor width minus the toolbar margin, side
                    // margin and elevation, for example 1080 - 96 - 24 - 8 = 952 pixels.
                    int width = ((FragmentActivity) this.activityRef.get()).getWindow().getDecorView().getWidth() - toolbarMargin - sideMargin - elevation;
                    LockButtonsBuilder lockButtonsBuilder = new LockButtonsBuilder(new TimelineLockButtonsAction(this));
                    timelineView = new TimelineView((Context) this.activityRef.get(), width, duration, lockButtonsBuilder, isTryItNowMode());
                    FreemiumLimitsViewModel freemiumLimitsViewModel = (FreemiumLimitsViewModel) new ViewModelProvider((ViewModelStoreOwner) this.activityRef.get(), ViewModelFactory.getInstance()).get(FreemiumLimitsViewModel.class);
                    LiveData limitsLiveData = freemiumLimitsViewModel.getLimits();
                    limitsLiveData.observe((LifecycleOwner) this.activityRef.get(), new LimitsObserver(8, this, timelineView));
                    Limits limits = (Limits) limitsLiveData.getValue();
                    if (limits != null) {
                        UserObject cachedUser = DiscoverUserManager.getCachedUser();
                        // Accounts of type FA, or no cached user, get the recording duration from
                        // the limits, and any other account gets -1. When the limits are not
                        // loaded yet, a refresh is requested and the observer registered above
                        // receives them later.
                        timelineView.setRecordingLimit((cachedUser == null || AccountType.FA.equals(cachedUser.getAccountType())) ? limits.getRecordingDurationMillis().longValue() : -1L);
                    } else {
                        freemiumLimitsViewModel.refreshLimits();
                    }
                    TimelineEditingBar timelineEditingBar = timelineView.editingBar;
                    timelineEditingBar.setTimelineChangedListener(this);
                    timelineView.setLockButtonsVisible(this.barsEnabled);
                    // Copies the master scroll listeners into the new view, so listeners added
                    // before it existed still fire.
                    for (OnTimelineScrollListener listener : this.scrollListeners.listeners) {
                        timelineView.scrollListeners.addListener(listener);
                    }
                    timelineView.scrollView.setTimelineFrameMaker(this.frameMaker);
                    FragmentActivity activity = (FragmentActivity) this.activityRef.get();
                    if (timelineEditingBar.viewModel == null) {
                        timelineEditingBar.viewModel = new ViewModelProvider(activity, ViewModelFactory.getInstance()).get(TimelineViewModel.class);
                    }
                    new ViewModelProvider((ViewModelStoreOwner) this.activityRef.get(), ViewModelFactory.getInstance()).get(TimelineViewModel.class).getLiveEvent().observe((LifecycleOwner) this.activityRef.get(), new TimelineObserver(this, 3));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    applyBottomMargin(layoutParams, simpleWorkspace);
                    boolean rightToLeft = relativeLayout.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    ApplicationPreferences.getInstance().getClass();
                    // Margins depend on the vertical toolbar preference and the layout direction.
                    // The side margin goes on the start edge when the preference is set in a
                    // left-to-right layout or unset in a right-to-left one, and the toolbar margin
                    // goes on the opposite edge.
                    if (ApplicationPreferences.getInstance().getVertToolbarAlign()) {
                        if (rightToLeft) {
                            layoutParams.setMarginEnd(sideMargin);
                            layoutParams.setMarginStart(toolbarMargin);
                        } else {
                            layoutParams.setMarginStart(sideMargin);
                            layoutParams.setMarginEnd(toolbarMargin);
                        }
                    } else if (rightToLeft) {
                        layoutParams.setMarginStart(sideMargin);
                        layoutParams.setMarginEnd(toolbarMargin);
                    } else {
                        layoutParams.setMarginEnd(sideMargin);
                        layoutParams.setMarginStart(toolbarMargin);
                    }
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    View root = timelineView.rootLayout;
                    root.setVisibility(View.VISIBLE);
                    relativeLayout.addView(root, layoutParams);
                    // Keeps the control bar above the newly added panel.
                    relativeLayout.findViewById(R.id.control_bar_layout).bringToFront();
                }
                // Assigned before animateTimeline(0), which reads this.timelineView.
                this.timelineView = timelineView;
                if (timelineView != null) {
                    animateTimeline(0);
                    EditTimelineViewModel editTimelineViewModel = new ViewModelProvider((ViewModelStoreOwner) this.activityRef.get(), ViewModelFactory.getInstance()).get(EditTimelineViewModel.class);
                    // The edit-permission, busy-state and workspace-change observers are tied to
                    // the activity's lifecycle and registered only when a view has just been
                    // built.
                    editTimelineViewModel.canEdit.observe((LifecycleOwner) this.activityRef.get(), new TimelineObserver(this, 1));
                    editTimelineViewModel.busy.observe((LifecycleOwner) this.activityRef.get(), new TimelineObserver(this, 2));
                    new ViewModelProvider((ViewModelStoreOwner) this.activityRef.get(), ViewModelFactory.getInstance()).get(WorkspaceViewModel.class).getWorkspaceTypeChangedEvent().observe((LifecycleOwner) this.activityRef.get(), new TimelineObserver(this, 0));
                }
            }
            updateTimelineToggle(true);
            TimelineView shownView = this.timelineView;
            if (shownView != null) {
                shownView.seekTo(this.project.currentSlide.recordingService.getCurrentPosition(), true, null);
            }
            if (this.project != null) {
                ArrayList arrayList = new ArrayList(this.project.currentSlide.soundtrack.getMCAudioPuppetList());
                if (this.timelineView != null) {
                    this.mainHandler.post(new SoundTracksLoader(this, arrayList, 0));
                }
                // Graphic subtrack views are cleared before a new puppet analysis starts.
                TimelineView clearedView = this.timelineView;
                if (clearedView != null) {
                    ViewGroup viewGroup = clearedView.graphicContainer;
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                }
                analyzePuppetTracks();
            }
        } else if (this.project != null) {
            // When a view already exists, its visibility decides: a visible panel is hidden, and
            // an invisible one is restored with the slide-in.
            int visibility = currentView.rootLayout.getVisibility();
            // A gone view is left alone.
            if (visibility == View.VISIBLE) {
                hideTimeline();
            } else if (visibility == View.INVISIBLE) {
                restoreTimeline(true);
            }
        }
    }

    /**
     * Exports the selected range as GIF or video under the loaded project's metadata name, and
     * RangeShareExporter shares the result; in try-it-now mode the subscription dialog is shown
     * instead.
     */
    @Override
    public final void exportSelection(boolean asGif) {
        MCTimeRange selectedTimeRange = getSelectedTimeRange();
        ExportType exportType = asGif ? ExportType.GIF : ExportType.Video;
        String mimeType = asGif ? "image/gif" : "video/*";
        ProjectExporter projectExporter = new RangeShareExporter(this, this.project, mimeType);
        if (isTryItNowMode()) {
            SubscriptionDialogUtility.showSubscriptionDialog((FragmentActivity) this.activityRef.get());
        } else {
            projectExporter.exportRange(selectedTimeRange, exportType, new ViewModelProvider((ViewModelStoreOwner) this.activityRef.get(), ViewModelFactory.getInstance()).get(ProjectLoadViewModel.class).getProject().metadata.mName);
        }
    }

    /**
     * Matches the control bar's timeline button to the state: it sets the selected flag and uses
     * the hide-timeline string as content description and tooltip when shown, and the
     * show-timeline string when not.
     */
    public final void updateTimelineToggle(boolean shown) {
        ControlBarController controlBarController = ((MainActivity) this.activityRef.get()).controlBar;
        String string = null;
        View toggleButton = controlBarController != null ? controlBarController.mTimelineButton : null;
        if (toggleButton != null) {
            toggleButton.setSelected(shown);
        }
        if (shown) {
            if (toggleButton != null) {
                Context context = toggleButton.getContext();
                if (context != null) {
                    string = context.getString(R.string.control_bar_hide_timeline);
                }
            }
        } else if (toggleButton != null) {
            Context context = toggleButton.getContext();
            if (context != null) {
                string = context.getString(R.string.control_bar_show_timeline);
            }
        }
        if (toggleButton != null) {
            toggleButton.setContentDescription(string);
        }
        TooltipCompat.setTooltip(toggleButton, string);
    }

    /**
     * Records the current panel visibility in timelineVisible for shouldShowTimeline.
     */
    public final void updateTimelineVisibility() {
        TimelineView timelineView = this.timelineView;
        this.timelineVisible = timelineView != null && timelineView.rootLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Clears the graphic subtrack views and restarts puppet analysis; sound subtracks are left in
     * place.
     */
    @Override
    public final void updateTimeline() {
        TimelineView timelineView = this.timelineView;
        if (timelineView != null) {
            ViewGroup viewGroup = timelineView.graphicContainer;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
        }
        analyzePuppetTracks();
    }

    // greys out every track in the group except the selected one, or restores their colors
    public final void dimTracks(ViewGroup viewGroup, boolean dim, SubtrackView selectedView) {
        if (this.timelineView == null) {
            return;
        }
        // Dimming applies a multiply filter of grey with alpha 200 to each background, and a null
        // selectedView dims every child. Undimming removes the filter and re-applies the color
        // stored in the metadata of color subtracks. Children without a background are skipped in
        // both cases.
        PorterDuffColorFilter colorFilter = dim ? new PorterDuffColorFilter(Color.argb(200, Color.red(Color.GRAY), Color.green(Color.GRAY), Color.blue(Color.GRAY)), PorterDuff.Mode.MULTIPLY) : null;
        if (viewGroup != null) {
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View child = viewGroup.getChildAt(index);
                if (selectedView == null || child != selectedView) {
                    Drawable background = child.getBackground();
                    if (background != null) {
                        if (dim) {
                            background.setColorFilter(colorFilter);
                        } else {
                            background.setColorFilter(null);
                            if (child instanceof ColorSubtrackView) {
                                ColorSubtrackView colorSubtrackView = (ColorSubtrackView) child;
                                colorSubtrackView.setColor(((ColorSubtrackViewMetadata) colorSubtrackView.getSubtrackViewMetadata()).color);
                            }
                        }
                    }
                }
            }
        }
    }
}
