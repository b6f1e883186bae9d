/*
 * Binds a ControlBarController to the control bar layout. The constructor fills the controller's
 * view fields from required ids and attaches click and long-click handlers. It also reads two
 * dimension resources into pixel sizes. Most handlers act through the controller's mHost, cast to
 * MainActivity, and open dialogs on its mFragmentManager. The handlers cover playback, recording,
 * the timeline, camera zoom, slide navigation and adding, the slide sorter and microphone mute.
 * Each one reads project and activity state only when a click arrives. unbind nulls every bound
 * field, detaches the listeners set here, and throws IllegalStateException if called a second
 * time.
 */
package com.evnenor.workspaces;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cf.RecTypeCallback;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomStatableImageView;
import com.evnenor.gui.CustomStatableTextView;
import com.evnenor.gui.views.ResizeEventRelativeLayout;
import com.evnenor.gui.views.TintableImageView;

import de.Analytics;

import h6.PlaybackCallbacks;
import com.evnenor.core.Project;

import i2.LimitDialogs;

import ic.ToolManager;
import com.evnenor.tools.ToolType;

import java.util.Objects;

import j8.SlideViewModel;

import n7.SlideNavigator;

import u5.AppContextHolder;

import u8.FactoryProvider;

import v.ViewModels;

import v5.PlaybackAction;
import v5.SlideAddObserver;

import vd.TimelineController;

import x8.PlayPauseDialog;
import x8.RecTypeDialog;

import com.evnenor.freemiumLimits.limits.LimitType;

public class ControlBarController_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    public ControlBarController controlBarTarget;
    /**
     * Each field holds a view that received a listener, so unbind can clear the listener on
     * exactly that view.
     */
    public View forwardButtonView;
    public View muteMicView;
    public View nextSlideButtonView;
    public View playPauseView;
    public View previousSlideButtonView;
    public View recTypeButtonView;
    public View recordButtonView;
    public View rewindButtonView;
    public View shrankSorterView;
    public View timelineButtonView;
    public View zoomCameraView;
    public View addSlideButtonView;
    public View expandedSorterView;

    public ControlBarController_ViewBinding(final ControlBarController controlBarController, View view) {
        this.controlBarTarget = controlBarController;
        // Utils.findRequiredView and Utils.castView throw IllegalStateException naming the quoted
        // field when an id is missing or the view has a different type, so layout mismatches
        // surface at bind time.
        controlBarController.mRootView = (ResizeEventRelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.control_bar_layout, "field 'mRootView'"), R.id.control_bar_layout, "field 'mRootView'", ResizeEventRelativeLayout.class);
        controlBarController.mPlayerBar = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.control_bar_player_toolbar, "field 'mPlayerBar'"), R.id.control_bar_player_toolbar, "field 'mPlayerBar'", LinearLayout.class);
        controlBarController.mSorterBar = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.control_bar_sorter_toolbar, "field 'mSorterBar'"), R.id.control_bar_sorter_toolbar, "field 'mSorterBar'", LinearLayout.class);
        // This view gets both a click and a long-click handler, and unbind clears both through
        // playPauseView.
        View findRequiredView = Utils.findRequiredView(view, R.id.play_pause_button, "field 'mPlayPauseButton', method 'onPlayPauseClick', and method 'onPlayPauseLongClick'");
        controlBarController.mPlayPauseButton = (ImageView) Utils.castView(findRequiredView, R.id.play_pause_button, "field 'mPlayPauseButton'", ImageView.class);
        this.playPauseView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // The button's selected state stands for running playback, so a selected button
                // sends PAUSE and an unselected one starts or resumes playback.
                if (controlBarController.mPlayPauseButton.isSelected()) {
                    ((MainActivity) controlBarController.mHost).performPlaybackAction(PlaybackAction.PAUSE);
                } else {
                    MainActivity activity = (MainActivity) controlBarController.mHost;
                    Project project = activity.project;
                    // With no project loaded the click does nothing. A paused project is resumed
                    // through playbackController, and any other state calls startPlayback.
                    if (project != null) {
                        if (project.isPaused()) {
                            activity.playbackController.resume();
                        } else {
                            activity.startPlayback();
                        }
                    }
                }
            }
        });
        findRequiredView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override // android.view.View.OnLongClickListener
            public boolean onLongClick(View view2) {
                // Utils.castParam casts the clicked view to CustomStatableImageView and throws
                // IllegalStateException if it is some other type.
                CustomStatableImageView button = (CustomStatableImageView) Utils.castParam(view2, "onLongClick", 0, "onPlayPauseLongClick", 0, CustomStatableImageView.class);
                // The dialog opens only when the button hasStates, but the method returns true
                // either way, so the long press is always consumed and no click follows it.
                if (button.hasStates) {
                    PlayPauseDialog dialog = new PlayPauseDialog();
                    // With no bounds given, the dialog is positioned from anchorView, the pressed
                    // button.
                    dialog.anchorBounds = null;
                    dialog.anchorView = button;
                    // Style 0 is DialogFragment.STYLE_NORMAL, combined with the full-screen dialog
                    // theme.
                    dialog.setStyle(0, R.style.DialogFullScreen);
                    dialog.exitAnimation = R.anim.fade_out_click;
                    dialog.show(controlBarController.mFragmentManager, null);
                }
                return true;
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.forward_button, "field 'mForwardButton' and method 'onRecForwardButton'");
        controlBarController.mForwardButton = (ImageView) Utils.castView(findRequiredView2, R.id.forward_button, "field 'mForwardButton'", ImageView.class);
        this.forwardButtonView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                MainActivity activity = (MainActivity) controlBarController.mHost;
                // Nothing happens while recording. Otherwise Analytics is reset and playback
                // paused before playbackCallbacks.forward, which is skipped when no callbacks are
                // set.
                if (!activity.project.isRecording()) {
                    Analytics.getInstance().reset();
                    activity.pausePlayback();
                    PlaybackCallbacks playbackCallbacks = activity.playbackCallbacks;
                    if (playbackCallbacks != null) {
                        playbackCallbacks.forward();
                    }
                }
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.timeline_button_container, "field 'mTimelineButton' and method 'onTimelineButtonClick'");
        controlBarController.mTimelineButton = (FrameLayout) Utils.castView(findRequiredView3, R.id.timeline_button_container, "field 'mTimelineButton'", FrameLayout.class);
        this.timelineButtonView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                MainActivity activity = (MainActivity) controlBarController.mHost;
                // The timeline toggles only outside recording, and timelinePanel must be a
                // TimelineController because it is cast to one.
                if (!activity.project.isRecording()) {
                    ((TimelineController) activity.timelinePanel).toggle();
                }
            }
        });
        controlBarController.mTimerExpandIcon = Utils.findRequiredView(view, R.id.timer_expand_icon, "field 'mTimerExpandIcon'");
        controlBarController.mTimerTextButton = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.timer_button, "field 'mTimerTextButton'"), R.id.timer_button, "field 'mTimerTextButton'", TextView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.rewind_button, "field 'mRewindButton' and method 'onRewindButton'");
        controlBarController.mRewindButton = (ImageView) Utils.castView(findRequiredView4, R.id.rewind_button, "field 'mRewindButton'", ImageView.class);
        this.rewindButtonView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                MainActivity activity = (MainActivity) controlBarController.mHost;
                // Mirrors the forward handler but ends in playbackCallbacks.rewind, with the same
                // recording guard, analytics reset and pause.
                if (!activity.project.isRecording()) {
                    Analytics.getInstance().reset();
                    activity.pausePlayback();
                    PlaybackCallbacks playbackCallbacks = activity.playbackCallbacks;
                    if (playbackCallbacks != null) {
                        playbackCallbacks.rewind();
                    }
                }
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.record_button, "field 'mRecordButton', method 'onRecordClick', and method 'onRecordLongClick'");
        controlBarController.mRecordButton = (ImageView) Utils.castView(findRequiredView5, R.id.record_button, "field 'mRecordButton'", ImageView.class);
        this.recordButtonView = findRequiredView5;
        // A click and a long press both call onRecordButtonClick. The long-click handler returns
        // true, so a long press triggers it once rather than twice.
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                ((MainActivity) controlBarController.mHost).onRecordButtonClick();
            }
        });
        findRequiredView5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override // android.view.View.OnLongClickListener
            public boolean onLongClick(View view2) {
                ((MainActivity) controlBarController.mHost).onRecordButtonClick();
                return true;
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.rectype_button, "field 'mRecTypeButton' and method 'onChangeRecTypeButtonClick'");
        controlBarController.mRecTypeButton = (CustomStatableTextView) Utils.castView(findRequiredView6, R.id.rectype_button, "field 'mRecTypeButton'", CustomStatableTextView.class);
        this.recTypeButtonView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // The button is marked selected while the dialog is open.
                view2.setSelected(true);
                RecTypeDialog dialog = new RecTypeDialog();
                dialog.anchorBounds = null;
                dialog.anchorView = view2;
                dialog.setStyle(0, R.style.DialogFullScreen);
                dialog.exitAnimation = R.anim.fade_out_click;
                // The controller receives the recording-type choice, and a RecTypeCallback built
                // from the controller and the button handles dismissal.
                dialog.recTypeListener = controlBarController;
                dialog.dismissListener = new RecTypeCallback(controlBarController, view2);
                dialog.show(controlBarController.mFragmentManager, null);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.zoom_camera, "field 'mCameraControl' and method 'onZoomCameraButtonClick'");
        controlBarController.mCameraControl = (TintableImageView) Utils.castView(findRequiredView7, R.id.zoom_camera, "field 'mCameraControl'", TintableImageView.class);
        this.zoomCameraView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // The click flips the view's selected state, and the new state decides the zoom
                // mode. For example, the first click selects it, locks object editing, picks the
                // zoom tool if needed and calls startCameraZoom. The next click deselects it,
                // unlocks editing and calls stopCameraZoom.
                view2.setSelected(!view2.isSelected());
                boolean selected = view2.isSelected();
                MainActivity activity = (MainActivity) controlBarController.mHost;
                // Objects stay editable only while camera zoom is off.
                activity.getCanvasController().setObjectsEditable(!selected);
                // If ZoomTool or HandTool is already current, the active tool is kept. Otherwise
                // the zoom tool is chosen by passing its button container to selectTool, the same
                // path as tapping it.
                if (selected) {
                    // Switch to the zoom tool unless a camera-moving tool is already active
                    if (((ToolManager) ToolManager.getInstance()).currentTool != ToolType.ZoomTool
                            && ((ToolManager) ToolManager.getInstance()).currentTool != ToolType.HandTool) {
                        activity.selectTool(activity.findViewById(R.id.zoom_tool_button_container));
                    }
                    activity.getCanvasController().startCameraZoom();
                } else {
                    activity.getCanvasController().stopCameraZoom();
                }
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.previous_slide_button, "field 'mPreviousSlideButton' and method 'onPreviousSlideButton'");
        controlBarController.mPreviousSlideButton = (ImageView) Utils.castView(findRequiredView8, R.id.previous_slide_button, "field 'mPreviousSlideButton'", ImageView.class);
        this.previousSlideButtonView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                SlideNavigator slideNavigator = ((MainActivity) controlBarController.mHost).slideNavigator;
                // The project comes from AppContextHolder rather than the activity, and
                // requireNonNull throws NullPointerException with the given message when it is
                // absent.
                Project project = AppContextHolder.getInstance().getProject();
                Objects.requireNonNull(project, "projectService is null");
                // No navigation happens while the project reports that the slide cannot change.
                if (project.canChangeSlide()) {
                    // The target index is one below the current one. From slide 3 this calls
                    // goToSlide(2, true); from slide 0 the result is -1 and the click does
                    // nothing.
                    int previousIndex = project.getCurrentSlideIndex() - 1;
                    if (previousIndex >= 0) {
                        slideNavigator.goToSlide(previousIndex, true);
                    }
                }
            }
        });
        controlBarController.mSorterExpandIcon = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.slide_sorter_expand_icon, "field 'mSorterExpandIcon'"), R.id.slide_sorter_expand_icon, "field 'mSorterExpandIcon'", ImageView.class);
        View findRequiredView9 = Utils.findRequiredView(view, R.id.new_slide_button, "field 'mAddSlideButton' and method 'onAddSlideButton'");
        controlBarController.mAddSlideButton = (ImageView) Utils.castView(findRequiredView9, R.id.new_slide_button, "field 'mAddSlideButton'", ImageView.class);
        this.addSlideButtonView = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                MainActivity activity = (MainActivity) controlBarController.mHost;
                // When the slide limit is reached, only the SlidesCount limit dialog is shown and
                // no slide is added.
                if (activity.getSubscriptionLimits().isSlidesLimitReached()) {
                    LimitDialogs.showLimitDialog(activity.getSupportFragmentManager(), LimitType.SlidesCount);
                } else {
                    // The SlideViewModel is fetched through the shared factory, with the activity
                    // as owner.
                    SlideViewModel slideViewModel = ViewModels.of(activity, FactoryProvider.getViewModelFactory()).get(SlideViewModel.class);
                    // The observer is attached before addSlides(1) asks for a single new slide.
                    slideViewModel.slideAddedEvent.observe(activity, new SlideAddObserver(activity, slideViewModel));
                    slideViewModel.addSlides(1);
                }
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.next_slide_button, "field 'mNextSlideButton' and method 'onNextSlideButton'");
        controlBarController.mNextSlideButton = (ImageView) Utils.castView(findRequiredView10, R.id.next_slide_button, "field 'mNextSlideButton'", ImageView.class);
        this.nextSlideButtonView = findRequiredView10;
        // The next button applies no recording or limit check here and leaves everything to
        // slideNavigator.next.
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                ((MainActivity) controlBarController.mHost).slideNavigator.next();
            }
        });
        View findRequiredView11 = Utils.findRequiredView(view, R.id.expanded_slide_sorter_container, "field 'mExpandedSorterButton' and method 'onSlideSorterButton'");
        controlBarController.mExpandedSorterButton = (FrameLayout) Utils.castView(findRequiredView11, R.id.expanded_slide_sorter_container, "field 'mExpandedSorterButton'", FrameLayout.class);
        this.expandedSorterView = findRequiredView11;
        // The expanded and the shrunk sorter views both route to the same onSlideSorterButton, so
        // either one toggles the sorter the same way.
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                controlBarController.onSlideSorterButton();
            }
        });
        View findRequiredView12 = Utils.findRequiredView(view, R.id.shrank_slider_button, "field 'mShrankSorterButton' and method 'onSlideSorterButton'");
        controlBarController.mShrankSorterButton = (ImageView) Utils.castView(findRequiredView12, R.id.shrank_slider_button, "field 'mShrankSorterButton'", ImageView.class);
        this.shrankSorterView = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                controlBarController.onSlideSorterButton();
            }
        });
        View findRequiredView13 = Utils.findRequiredView(view, R.id.mute_mic_button, "field 'mMuteMicButton' and method 'onMuteMicButton'");
        controlBarController.mMuteMicButton = (ImageView) Utils.castView(findRequiredView13, R.id.mute_mic_button, "field 'mMuteMicButton'", ImageView.class);
        this.muteMicView = findRequiredView13;
        // The mute toggle is handled entirely by the activity, with no state read here.
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                ((MainActivity) controlBarController.mHost).toggleMicrophoneMute();
            }
        });
        // Views bound without listeners only need their fields nulled on unbind.
        controlBarController.mSorterTextView = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.slide_selector_button, "field 'mSorterTextView'"), R.id.slide_selector_button, "field 'mSorterTextView'", TextView.class);
        controlBarController.mMuteMicSeparator = Utils.findRequiredView(view, R.id.mutemic_separator, "field 'mMuteMicSeparator'");
        controlBarController.mSorterButtonsSeparator = Utils.findRequiredView(view, R.id.new_and_next_slide_buttons_separator, "field 'mSorterButtonsSeparator'");
        controlBarController.mBarsSeparator = Utils.findRequiredView(view, R.id.player_sorter_separator, "field 'mBarsSeparator'");
        // Both dimensions are read once at bind time and converted to whole pixels by
        // getDimensionPixelSize. A configuration change only picks up new values after a new
        // binding.
        Resources resources = view.getContext().getResources();
        controlBarController.mButtonSizePx = resources.getDimensionPixelSize(R.dimen.slide_toolbar_icon_width);
        controlBarController.mMarginSizePx = resources.getDimensionPixelSize(R.dimen.slide_toolbar_margin);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ControlBarController controlBarController = this.controlBarTarget;
        if (controlBarController != null) {
            // Clearing the target first marks the binding as used, even though the remaining lines
            // still hold the local reference.
            this.controlBarTarget = null;
            controlBarController.mRootView = null;
            controlBarController.mPlayerBar = null;
            controlBarController.mSorterBar = null;
            controlBarController.mPlayPauseButton = null;
            controlBarController.mForwardButton = null;
            controlBarController.mTimelineButton = null;
            controlBarController.mTimerExpandIcon = null;
            controlBarController.mTimerTextButton = null;
            controlBarController.mRewindButton = null;
            controlBarController.mRecordButton = null;
            controlBarController.mRecTypeButton = null;
            controlBarController.mCameraControl = null;
            controlBarController.mPreviousSlideButton = null;
            controlBarController.mSorterExpandIcon = null;
            controlBarController.mAddSlideButton = null;
            controlBarController.mNextSlideButton = null;
            controlBarController.mExpandedSorterButton = null;
            controlBarController.mShrankSorterButton = null;
            controlBarController.mMuteMicButton = null;
            controlBarController.mSorterTextView = null;
            controlBarController.mMuteMicSeparator = null;
            controlBarController.mSorterButtonsSeparator = null;
            controlBarController.mBarsSeparator = null;
            // Only play/pause and record also had long-click listeners, so they are the only views
            // that need setOnLongClickListener(null).
            this.playPauseView.setOnClickListener(null);
            this.playPauseView.setOnLongClickListener(null);
            this.playPauseView = null;
            this.forwardButtonView.setOnClickListener(null);
            this.forwardButtonView = null;
            this.timelineButtonView.setOnClickListener(null);
            this.timelineButtonView = null;
            this.rewindButtonView.setOnClickListener(null);
            this.rewindButtonView = null;
            this.recordButtonView.setOnClickListener(null);
            this.recordButtonView.setOnLongClickListener(null);
            this.recordButtonView = null;
            this.recTypeButtonView.setOnClickListener(null);
            this.recTypeButtonView = null;
            this.zoomCameraView.setOnClickListener(null);
            this.zoomCameraView = null;
            this.previousSlideButtonView.setOnClickListener(null);
            this.previousSlideButtonView = null;
            this.addSlideButtonView.setOnClickListener(null);
            this.addSlideButtonView = null;
            this.nextSlideButtonView.setOnClickListener(null);
            this.nextSlideButtonView = null;
            this.expandedSorterView.setOnClickListener(null);
            this.expandedSorterView = null;
            this.shrankSorterView.setOnClickListener(null);
            this.shrankSorterView = null;
            this.muteMicView.setOnClickListener(null);
            this.muteMicView = null;
            return;
        }
        // Reached when unbind runs a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
