/*
 * Builds and drives a horizontal timeline strip: a scroll view holding graphic, sound and
 * time-label tracks, a frame indicator at the scroll area's centre, selection shading, two lock
 * buttons, an editing toolbar and a tiled overlay past the recording limit. The constructor
 * derives all pixel geometry from the viewport width, the label width and the frame rate. Later
 * changes to width, length or limit go through onViewportWidthChanged, setTimelineLength,
 * setRecordingLimit, updateUnlockVisibility and layoutUnlockView, in that order. Scroll events
 * reach the editing bar, and this view once startSelection has registered it, through one
 * CompositeScrollListener. Selection shading compares the scroll offset captured when selection
 * starts with the live offset in updateIndicators.
 */
package com.evnenor.tools.timelinetool.views;

import callbacks.SelectionBoxesLayoutRunnable;

import commands.FrameIndicatorMarginRunnable;

import timelinecallbacks.ResizeListener;
import rendering.SlideRenderCallback;
import timelinecallbacks.TimelineViewCallback;
import timelinecallbacks.TimelineViewRunnable;

import listeners.FragmentClickListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewbinding.ViewBindings;

import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.TimelineEditToolbarBinding;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.dialogs.EditTimelineCustomDialog;
import com.evnenor.gui.views.ResizeEventView;
import com.evnenor.gui.views.TintableImageView;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.timelinetool.LockButtonClickListener;
import com.evnenor.tools.timelinetool.LockButtonsBuilder;
import com.evnenor.tools.timelinetool.OnInAreaTouchListener;
import com.evnenor.tools.timelinetool.OnTimelineScrollListener;
import com.evnenor.tools.timelinetool.TimelineController;
import com.evnenor.tools.timelinetool.interfaces.ITimelineView;
import com.evnenor.utility.BitmapUtility;
import com.evnenor.utility.TimeUtility;
import com.evnenor.workspaces.WorkspaceType;
import com.google.android.material.slider.Slider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the scroll callbacks itself, so that after startSelection adds it to scrollListeners,
 * scrolling repositions the selection shading and schedules dialog follow-up work.
 */
public class TimelineView implements ITimelineView, OnTimelineScrollListener {
    /**
     * Read from AnimationDeviceManager.frameRate once, when the class is initialized. A label
     * width divided by it gives pixels per frame, so one label spans this many frames.
     */
    public static final float animationScale = AnimationDeviceManager.frameRate;
    /**
     * Receives the two ImageButtons created in the constructor; setLockButtonsVisible reads them
     * back from here.
     */
    public final LockButtonsBuilder lockButtons;
    public LinearLayout tracksContainer = null;
    public TimelineSubtrackViewsContainer graphicContainer = null;
    public TimelineSubtrackViewsContainer soundContainer = null;
    public TimelineSubtrackViewsContainer timeLabelContainer = null;
    /**
     * Top-level container. Every other view is added to it and positioned by RelativeLayout rules
     * below the editing toolbar's id.
     */
    public final RelativeLayout rootLayout;
    public View rightSelectionBox = null;
    public View leftSelectionBox = null;
    /**
     * Marker drawn where the selection began; updateIndicators shifts its left margin by the
     * scroll distance since startSelection.
     */
    public final View startSelectionPoint;
    public final TimelineScrollView scrollView;
    public final FrameLayout scrollContent;
    public FrameLayout unlockOverlay = null;
    public View frameIndicatorBackground = null;
    public View frameIndicator = null;
    public final int graphicContainerHeight;
    public final int topBottomMargin;
    public final int cornerRadius;
    public final int timeLabelHeight;
    public final int initialLabelWidth;
    /**
     * Width of one time label. Each label shows one second more than the previous one, and
     * pixelsPerFrame is derived from this width.
     */
    public int labelWidth;
    /**
     * Width given to each track row: half the inner width, plus the frames at pixelsPerFrame, plus
     * half a label. The constructor has a worked example.
     */
    public int timelineWidth;
    /**
     * Horizontal room taken by the lock-button column: the button size plus two tiny paddings.
     * currentOffset is either this value or 0.
     */
    public final int expandedOffset;
    /**
     * Subtracted from the viewport width to get innerWidth. setLockButtonsVisible switches it and
     * relayouts only when it changes.
     */
    public int currentOffset;
    public int viewportWidth;
    public int halfLabelWidth;
    /**
     * Half of innerWidth, the x inside the scroll view that the frame indicator is centred on; for
     * example 440 for an inner width of 880.
     */
    public int centerX;
    /**
     * Left margin of the foreground indicator inside rootLayout. cornerRadius is included because
     * the scroll view itself starts at that margin. startSelectionPoint uses it as its zero
     * position.
     */
    public int indicatorLeftMargin;
    /**
     * Width of the scroll view: the viewport minus currentOffset minus one corner radius on each
     * side, for example 1000 - 100 - 2*10 = 880.
     */
    public int innerWidth;
    /**
     * 2.1 viewports wide. The pool of time labels is created to cover this span, and
     * updateTimeLabels keeps the pool within the track's end.
     */
    public int contentWidth;
    /**
     * Largest leftward shift, in pixels, at which updateIndicators still shows the selection start
     * point. Beyond it the left box switches to its rounded-left background.
     */
    public int selectionStartLimit;
    /**
     * Largest rightward shift at which the start point stays visible. updateIndicators also uses
     * it as the right box's right margin at zero shift.
     */
    public int selectionEndX;
    /**
     * Scroll offset recorded by startSelection; updateIndicators subtracts the live offset from
     * it.
     */
    public int selectionStartScrollX;
    /**
     * Last position passed to seekTo, clamped to the recording limit when one is set.
     * setRecordingLimit seeks to it again.
     */
    public long currentTime;
    public long lengthInFrames;
    /**
     * -1 means no limit, and every check treats only positive values as a limit. The frame
     * conversions multiply it by the frame rate and divide by 1000.
     */
    public long recordingLimit = -1;
    /**
     * labelWidth divided by the frame rate, for example 120 / 24 = 5 px per frame. A frame's x
     * inside a track is the frame number times this value.
     */
    public float pixelsPerFrame;
    public final TimelineEditingBar editingBar;
    /**
     * Every use calls get() and casts the result to Context.
     */
    public final WeakReference contextRef;
    public boolean selectionMode = false;
    /**
     * Follow the timeline for a collaboration session while it leads.
     */
    public final ArrayList<vd.TimelineListener> listeners = new ArrayList<>();
    /**
     * The single listener handed to the scroll view. It passes each event to the editing bar and,
     * after startSelection, to this view.
     */
    public final CompositeScrollListener scrollListeners = new CompositeScrollListener();

    /**
     * Number of time labels which is visible on screen together
     */
    public final int visibleLabelCount;

    /**
     * Dialog for edit timeline
     */
    public EditTimelineCustomDialog timelineDialog;

    /**
     * Cleared together with the sound track's views in clearSubtracks.
     */
    public final ArrayList selectedItems;

    /**
     * Bound to the main looper. onScrollPosition queues delayed work on it, and onScrollStop drops
     * everything queued on it at once.
     */
    public final Handler handler;

    /**
     * Three dp converted to pixels, for example 9 at display density 3.0.
     */
    public final float density3dp;

    /**
     * Builds the whole view tree in one pass, computing the geometry fields first because every
     * layout param below reads them. freeTrialAvailable only picks the upgrade button's text. If
     * the inflated toolbar lacks any required child, construction ends with a NullPointerException
     * naming that child's resource.
     */
    public TimelineView(final Context context, int width, long lengthInFrames, LockButtonsBuilder lockButtons, boolean freeTrialAvailable) {
        handler = new Handler(Looper.getMainLooper());
        graphicContainerHeight = context.getResources().getDimensionPixelSize(R.dimen.timeline_graphic_sound_container_height);
        topBottomMargin = context.getResources().getDimensionPixelSize(R.dimen.timeline_graphic_sound_top_bottom_margin);
        cornerRadius =  context.getResources().getDimensionPixelSize(R.dimen.slide_toolbar_corner_radius);
        timeLabelHeight = context.getResources().getDimensionPixelSize(R.dimen.timeline_time_label_height);
        initialLabelWidth = context.getResources().getDimensionPixelSize(R.dimen.timeline_time_label_width);
        labelWidth = initialLabelWidth;
        int standardPaddingTiny = context.getResources().getDimensionPixelOffset(R.dimen.standard_padding_tiny);
        // Same value as lockButtonsSize below, the side length of each square lock button.
        final int paddingLockButtons = (int)(graphicContainerHeight-topBottomMargin*1.5);
        expandedOffset = paddingLockButtons + standardPaddingTiny * 2;
        currentOffset = expandedOffset;
        contextRef = new WeakReference(context);
        selectedItems = new ArrayList();

        // Must follow labelWidth, because the scroll view, the track widths and the overlay margin
        // all build on this value.
        pixelsPerFrame = labelWidth / animationScale;
        viewportWidth = width;
        // For example, a 1000 px viewport gives 2100; the label loop below fills this span.
        contentWidth = (int)(viewportWidth*2.1f);
        halfLabelWidth = labelWidth / 2;
        innerWidth = width - currentOffset - cornerRadius*2;
        this.lengthInFrames = lengthInFrames;
        // With innerWidth 880, 240 frames, 5 px per frame and a 120 px label this is 440 + 1200 +
        // 60 = 1700. The left margin set below places the first label's centre at centerX.
        timelineWidth = (int)(innerWidth / 2.0f + (int)(lengthInFrames*pixelsPerFrame) + halfLabelWidth);
        // Floor of contentWidth / labelWidth, for example 2100 / 120 = 17. updateTimeLabels
        // repositions this many labels.
        visibleLabelCount = contentWidth/labelWidth;
        centerX = innerWidth /2;
        density3dp = ((Context)contextRef.get()).getResources().getDisplayMetrics().density * 3;

        rootLayout = new RelativeLayout(context);
        rootLayout.setId(R.id.timeline_container_view);
        // Scroll events for this view and the editing bar are routed through scrollListeners,
        // which is set here once.
        scrollView = new TimelineScrollView((Context)contextRef.get(), this);
        scrollView.setFillViewport(true);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setScrollListener(scrollListeners);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        scrollContent = new FrameLayout((Context)contextRef.get());
        // scrollContent later also receives the tracks container, after the label pool exists, and
        // the unlock overlay, so all of them scroll together.
        scrollView.addView(scrollContent, params);
        // Two track rows plus the label row. The indicator, the start point and both selection
        // boxes take this height.
        int timelineHeight = graphicContainerHeight*2 + timeLabelHeight;
        tracksContainer= new LinearLayout((Context)contextRef.get());
        tracksContainer.setScrollContainer(true);
        tracksContainer.setOrientation(LinearLayout.VERTICAL);
        graphicContainer = new TimelineSubtrackViewsContainer((Context)contextRef.get());
        graphicContainer.setId(1);
        soundContainer = new TimelineSubtrackViewsContainer((Context)contextRef.get());
        soundContainer.setId(2);


        timeLabelContainer = new TimelineSubtrackViewsContainer((Context)contextRef.get());
        timeLabelContainer.setId(3);

        frameIndicatorBackground = new View((Context)contextRef.get());
        int red_indicator_view_width = ((Context)contextRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_frameindicator_background_width);
        RelativeLayout.LayoutParams frameIndicatorParams = new RelativeLayout.LayoutParams(red_indicator_view_width, timelineHeight);
        frameIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Centred on centerX. cornerRadius is added because the scroll view sits that far from
        // rootLayout's left edge.
        frameIndicatorParams.leftMargin = centerX - (red_indicator_view_width/2) + cornerRadius;
        frameIndicatorParams.addRule(RelativeLayout.BELOW,R.id.timeline_editing_toolbar);
        frameIndicatorBackground.setBackgroundColor(((Context)contextRef.get()).getColor(R.color.interface_color_red));
        frameIndicatorBackground.setLayoutParams(frameIndicatorParams);

        frameIndicator = new View((Context)contextRef.get());
        frameIndicator.setId(R.id.red_indicator_view);
        frameIndicator.setAlpha(0.85f);
        int red_indicator_width = ((Context)contextRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_frameindicator_foreground_width);
        frameIndicatorParams = new RelativeLayout.LayoutParams(red_indicator_width, timelineHeight);
        frameIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Also stored in indicatorLeftMargin, the zero position for the selection start marker.
        frameIndicatorParams.leftMargin = indicatorLeftMargin = centerX - (red_indicator_width/2) + cornerRadius;
        frameIndicatorParams.topMargin = ((Context)contextRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_frameindicator_foreground_topmargin);
        frameIndicatorParams.addRule(RelativeLayout.BELOW,R.id.timeline_editing_toolbar);
        frameIndicator.setBackgroundResource(R.drawable.wi_timeline_frameindicator_foreground);
        frameIndicator.setLayoutParams(frameIndicatorParams);


        // Both track rows share this one params object, so the left margin set below applies to
        // each of them.
        LinearLayout.LayoutParams subtrackSpaceLayoutParams = new LinearLayout.LayoutParams(timelineWidth,graphicContainerHeight);
        // These layout calls give the containers an initial frame before any layout pass; the
        // LinearLayout params decide their final positions.
        graphicContainer.layout(0,0,timelineWidth,graphicContainerHeight);
        soundContainer.layout(0,graphicContainerHeight,timelineWidth,graphicContainerHeight*2);
        timeLabelContainer.layout(0, timelineHeight-timeLabelHeight, timelineWidth, timelineHeight);

        // Puts the first label's centre at centerX, for example 440 - 60 = 380 for a 120 px label.
        subtrackSpaceLayoutParams.leftMargin = centerX - (labelWidth/2);
        tracksContainer.addView(graphicContainer, subtrackSpaceLayoutParams);
        tracksContainer.addView(soundContainer, subtrackSpaceLayoutParams);
        LinearLayout.LayoutParams timeLabelLayoutParams = new LinearLayout.LayoutParams(timelineWidth,timeLabelHeight);
        timeLabelLayoutParams.leftMargin = subtrackSpaceLayoutParams.leftMargin;
        tracksContainer.addView(timeLabelContainer, timeLabelLayoutParams);

        // Creates one label per labelWidth step up to contentWidth, with texts counting up from
        // second 0. With 2100 and 120 the steps run from 0 to 2040, giving 18 labels that
        // updateTimeLabels reuses.
        int i = 0;
        for (int currentX = 0; currentX < contentWidth; currentX += labelWidth) {
            TextView label = new TextView((Context)contextRef.get());
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Context)contextRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_time_label_textsize));
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            label.setText(TimeUtility.formatSecondsAsTime(i));
            label.setTextColor(AppThemeUtility.resolveThemeAttr(label.getContext(), com.google.android.material.R.attr.colorSurface));
            // Labels are sized at 70% of the label strip height here; updateTimeLabels later lays
            // each one out at the full timeLabelHeight.
            timeLabelContainer.addView(label, labelWidth, (int)(timeLabelHeight*0.7f));
            i++;
        }


        // The params object first given to scrollContent is reused, with its height switched to
        // wrap content, for the tracks container.
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        scrollContent.addView(tracksContainer,0,params);

        // The scroll view is innerWidth wide and starts at cornerRadius, so the lock-button column
        // and both corner radii stay outside it.
        RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(innerWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        fl.leftMargin = cornerRadius;
        fl.addRule(RelativeLayout.BELOW, R.id.timeline_editing_toolbar);
        rootLayout.addView(scrollView,fl);
        // Added after the scroll view, so both indicator views draw over the tracks. The
        // background view is added last and draws over the foreground one.
        rootLayout.addView(frameIndicator);
        rootLayout.addView(frameIndicatorBackground);

        startSelectionPoint = new View(context);
        startSelectionPoint.setBackgroundColor(AppThemeUtility.resolveThemeAttr(context, com.google.android.material.R.attr.colorPrimary));
        int selectionPointWidth = context.getResources().getDimensionPixelSize(R.dimen.timeline_start_selection_point_indicator_width);
        RelativeLayout.LayoutParams startSelectionParams = new RelativeLayout.LayoutParams(selectionPointWidth, timelineHeight);
        startSelectionParams.addRule(RelativeLayout.BELOW,R.id.timeline_editing_toolbar);
        rootLayout.addView(startSelectionPoint, startSelectionParams);
        // Hidden until startSelection shows it.
        startSelectionPoint.setVisibility(View.INVISIBLE);

        rightSelectionBox = new View(context);
        rightSelectionBox.setId(R.id.right_selection_box);
        rightSelectionBox.setBackgroundColor(context.getColor(R.color.timeline_selection_box_color));
        RelativeLayout.LayoutParams rightSelectionBoxParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, timelineHeight);
        // Spans from the foreground indicator's right edge to the lock button, whose id is
        // assigned further down.
        rightSelectionBoxParams.addRule(RelativeLayout.LEFT_OF, R.id.lock_graphic_tracks_id);
        rightSelectionBoxParams.addRule(RelativeLayout.RIGHT_OF, R.id.red_indicator_view);
        rightSelectionBoxParams.addRule(RelativeLayout.BELOW,R.id.timeline_editing_toolbar);
        rootLayout.addView(rightSelectionBox, rightSelectionBoxParams);

        // Invisible 1 px anchor placed just left of the right box. The left box ends at it, so the
        // two boxes meet where the right box starts.
        View positioner = new View(context);
        positioner.setId(R.id.positioner);
        RelativeLayout.LayoutParams positionerParams = new RelativeLayout.LayoutParams(1,1);
        positionerParams.addRule(RelativeLayout.LEFT_OF, R.id.right_selection_box);
        // Posted to the indicator, so it runs later on the main thread rather than inside this
        // constructor, with the positioner passed along.
        frameIndicator.post(new FrameIndicatorMarginRunnable(13, this, positioner));
        rootLayout.addView(positioner, positionerParams);

        leftSelectionBox = new View(context);
        leftSelectionBox.setBackgroundColor(context.getColor(R.color.timeline_selection_box_color));
        RelativeLayout.LayoutParams leftSelectionBoxParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, timelineHeight);
        leftSelectionBoxParams.addRule(RelativeLayout.LEFT_OF, R.id.positioner);
        leftSelectionBoxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftSelectionBoxParams.addRule(RelativeLayout.BELOW,R.id.timeline_editing_toolbar);
        rootLayout.addView(leftSelectionBox, leftSelectionBoxParams);
        // Runs only after both boxes and the positioner exist, because it touches
        // rightSelectionBox and leftSelectionBox directly.
        updateSelectionBoxes(false);

        rootLayout.setBackgroundResource(R.drawable.timeline_scrollview_background);

        this.lockButtons = lockButtons;
        RelativeLayout.LayoutParams params1;
        int lockButtonsSize = (int) (graphicContainerHeight - topBottomMargin * 1.5);
        ViewGroup layout = rootLayout;

        // The lock buttons are built from the current activity, not from the constructor's
        // context.
        Context activity = ActivityInterfaceProvider.getInstance().getActivity();

        params1 = new RelativeLayout.LayoutParams(lockButtonsSize, lockButtonsSize);
        params1.addRule(RelativeLayout.ALIGN_PARENT_END);
        params1.setMargins(0, standardPaddingTiny, standardPaddingTiny, standardPaddingTiny);
        params1.addRule(RelativeLayout.BELOW, R.id.timeline_editing_toolbar);
        lockButtons.lockButton = new ImageButton(activity);
        lockButtons.lockButton.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.timeline_track_lock_selector));
        lockButtons.lockButton.setBackground(AppCompatResources.getDrawable(activity, R.drawable.timeline_lock_track_background_selector));
        // This id anchors the right selection box's LEFT_OF rule and the second button's BELOW
        // rule.
        lockButtons.lockButton.setId(R.id.lock_graphic_tracks_id);
        TooltipCompat.setTooltip(lockButtons.lockButton, activity.getString(R.string.lock_puppet_tracks));
        layout.addView(lockButtons.lockButton, params1);
        params1 = new RelativeLayout.LayoutParams(lockButtonsSize, lockButtonsSize);
        params1.addRule(RelativeLayout.ALIGN_PARENT_END);
        params1.addRule(RelativeLayout.BELOW, lockButtons.lockButton.getId());
        params1.setMargins(standardPaddingTiny, standardPaddingTiny, standardPaddingTiny, standardPaddingTiny);
        lockButtons.unlockButton = new ImageButton(activity);
        lockButtons.unlockButton.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.timeline_track_lock_selector));
        lockButtons.unlockButton.setBackground(AppCompatResources.getDrawable(activity, R.drawable.timeline_lock_track_background_selector));
        TooltipCompat.setTooltip(lockButtons.unlockButton, activity.getString(R.string.lock_sound_tracks));
        layout.addView(lockButtons.unlockButton, params1);

        // The initial selected states come from stored preferences, one flag per button.
        lockButtons.lockButton.setSelected(ApplicationPreferences.getInstance().getGraphicPuppetTracksAreLocked());
        lockButtons.unlockButton.setSelected(ApplicationPreferences.getInstance().getSoundTrackIsLocked());

        // Each button gets its own listener instance over the same LockButtonsBuilder, differing
        // only in the integer argument: 0 for lockButton and 1 for unlockButton.
        lockButtons.lockButton.setOnClickListener(new LockButtonClickListener(lockButtons, 0));
        lockButtons.unlockButton.setOnClickListener(new LockButtonClickListener(lockButtons, 1));

        // The scroll view gets copies of the geometry it needs; setTimelineLength and
        // setRecordingLimit push later changes to it.
        scrollView.setFrameLengthPixels(pixelsPerFrame);
        scrollView.setSizeInFrame(this.lengthInFrames);
        scrollView.setTimelineTimeLabelWidth(labelWidth);
        scrollView.setTimelineTimeInitialLabelWidth(initialLabelWidth);
        scrollView.setTimelineTimeLabelsCount(visibleLabelCount);
        scrollView.setMainPuppetsViewWidth(viewportWidth);
        scrollView.setTimelineWidth(timelineWidth);
        RelativeLayout.LayoutParams editingToolbarLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View editingToolbarView= LayoutInflater.from(((Context)contextRef.get())).inflate(R.layout.timeline_edit_toolbar, null, false);

        // Each required toolbar child is looked up in turn. viewId holds the id of the latest
        // lookup, so when a lookup returns null it still names that child for the exception at the
        // end.
        int viewId = R.id.create_web_video_link_button;
        TintableImageView createWebVideoLinkButton = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
        if (createWebVideoLinkButton != null) {
            viewId = R.id.delete_and_compact_button;
            TintableImageView deleteAndCompactButton = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
            if (deleteAndCompactButton != null) {
                viewId = R.id.delete_button;
                TintableImageView deleteButton = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
                if (deleteButton != null) {
                    viewId = R.id.delete_from_here_button;
                    TintableImageView deleteFromHereButton = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
                    if (deleteFromHereButton != null) {
                        viewId = R.id.export_as_gif_button;
                        TintableImageView exportAsGifButton = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
                        if (exportAsGifButton != null) {
                            viewId = R.id.filler_space;
                            Space fillerSpace = (Space) ViewBindings.findChildViewById(editingToolbarView, viewId);
                            if (fillerSpace != null) {
                                viewId = R.id.help_button;
                                TintableImageView helpButton = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
                                if (helpButton != null) {
                                    viewId = R.id.hide_timeline_button;
                                    TintableImageView hideTimelineButton = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
                                    if (hideTimelineButton != null) {
                                        viewId = R.id.max_zoom_icon;
                                        TintableImageView maxZoomIcon = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
                                        if (maxZoomIcon != null) {
                                            viewId = R.id.min_zoom_icon;
                                            TintableImageView minZoomIcon = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
                                            if (minZoomIcon != null) {
                                                viewId = R.id.next_options_button;
                                                TintableImageView nextOptionsButton = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
                                                if (nextOptionsButton != null) {
                                                    viewId = R.id.previous_options_button;
                                                    TintableImageView previousOptionsButton = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
                                                    if (previousOptionsButton != null) {
                                                        viewId = R.id.select_deselect_button;
                                                        TintableImageView selectDeselectButton = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
                                                        if (selectDeselectButton != null) {
                                                            viewId = R.id.split_button;
                                                            TintableImageView splitButton = (TintableImageView) ViewBindings.findChildViewById(editingToolbarView, viewId);
                                                            if (splitButton != null) {
                                                                // The inflated root itself is cast to
                                                                // TimelineEditingBar, so the layout's root must be
                                                                // that class.
                                                                final TimelineEditingBar editingToolbar = (TimelineEditingBar) editingToolbarView;
                                                                viewId = R.id.track_editing_separator;
                                                                View trackEditingSeparator = ViewBindings.findChildViewById(editingToolbarView, viewId);
                                                                if (trackEditingSeparator != null) {
                                                                    viewId = R.id.zoom_seekbar;
                                                                    Slider zoomSeekbar = (Slider) ViewBindings.findChildViewById(editingToolbarView, viewId);
                                                                    if (zoomSeekbar != null) {
                                                                        viewId = R.id.zoom_separator;
                                                                        View zoomSeparator = ViewBindings.findChildViewById(editingToolbarView, viewId);
                                                                        if (zoomSeparator != null) {
                                                                            // Reached only when every lookup above succeeded.
                                                                            // editingBar is final and is assigned only on this
                                                                            // path, which ends in return.
                                                                            TimelineEditToolbarBinding binding = TimelineEditToolbarBinding.bind(editingToolbarView);
                                                                            editingBar = editingToolbar;
                                                                            editingBar.setViewBinding(binding);
                                                                            editingBar.setScrollView(scrollView);
                                                                            editingBar.setGraphicViewContainer(graphicContainer);
                                                                            editingBar.setSoundViewContainer(soundContainer);
                                                                            // Hidden in the Simple workspace and shown in every
                                                                            // other workspace type.
                                                                            editingBar.setVisibility(ApplicationPreferences.getInstance().getWorkspaceType() == WorkspaceType.Simple ? View.GONE : View.VISIBLE);
                                                                            // Subscribes the bar to scroll events through the
                                                                            // composite listener.
                                                                            this.scrollListeners.addListener(editingBar);
                                                                            rootLayout.addView(editingToolbar, editingToolbarLayoutParams);

                                                                            // Overlay covering the part of the timeline past the
                                                                            // recording limit. It lives in scrollContent, so it
                                                                            // scrolls with the tracks.
                                                                            unlockOverlay = new FrameLayout((Context)contextRef.get());
                                                                            unlockOverlay.layout(0, 0, innerWidth / 2, timelineHeight);

                                                                            // Create repeated drawable
                                                                            Bitmap blocked = BitmapUtility.drawableToBitmap(
                                                                                    AppCompatResources.getDrawable((Context)contextRef.get(), R.drawable.timeline_blocked_drawable), 1.f);
                                                                            BitmapDrawable blockedDrawable = new BitmapDrawable(((Context)contextRef.get()).getResources(), blocked);
                                                                            // Repeat mode on both axes tiles the bitmap across
                                                                            // the overlay instead of stretching it.
                                                                            blockedDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                                                            blockedDrawable.setBounds(0, 0, timelineHeight, timelineHeight);

                                                                            // The alpha comes from an integer resource on the
                                                                            // drawable's 0 to 255 scale.
                                                                            int blendedAlpha = ((Context)contextRef.get()).getResources().getInteger(R.integer.timeline_blend_alpha);
                                                                            blockedDrawable.setAlpha(blendedAlpha);
                                                                            unlockOverlay.setBackground(blockedDrawable);
                                                                            scrollContent.addView(unlockOverlay);

                                                                            // Set dimensions and correct position
                                                                            FrameLayout.LayoutParams unlockLayoutParams = (FrameLayout.LayoutParams) unlockOverlay.getLayoutParams();
                                                                            unlockLayoutParams.height = timelineHeight;
                                                                            unlockLayoutParams.width = innerWidth / 2;
                                                                            // Converts recordingLimit, treated as milliseconds,
                                                                            // to frames. At this point recordingLimit still
                                                                            // holds its initial -1, and updateUnlockVisibility
                                                                            // below hides the overlay for any non-positive
                                                                            // limit.
                                                                            int limitFrames = (int)(AnimationDeviceManager.frameRate / 1000.0f * recordingLimit);
                                                                            // Track left margin plus half a label plus the
                                                                            // limit's pixel offset, for example 380 + 60 + 1440
                                                                            // * 5 = 7640 for a 1440-frame limit.
                                                                            unlockLayoutParams.leftMargin = innerWidth / 2 - labelWidth / 2 + halfLabelWidth + (int)(limitFrames * pixelsPerFrame);
                                                                            unlockOverlay.setLayoutParams(unlockLayoutParams);

                                                                            View unlockRecordingLayout = LayoutInflater.from(((Context)contextRef.get())).inflate(R.layout.timeline_unlock_recording_layout, null);
                                                                            // An inactive license replaces the upgrade prompt
                                                                            // with an expiry message and hides the upgrade
                                                                            // button.
                                                                            if (BytebotUtility.INSTANCE.isInactiveLicense()) {
                                                                                ((TextView)unlockRecordingLayout.findViewById(R.id.text_info)).setText(R.string.bytebot_license_has_expired);
                                                                                unlockRecordingLayout.findViewById(R.id.upgrade_btn).setVisibility(View.GONE);
                                                                            } else {
                                                                                ((TextView)unlockRecordingLayout.findViewById(R.id.text_info)).setText(R.string.upgrade_timeline_recording_time);
                                                                                unlockRecordingLayout.findViewById(R.id.upgrade_btn).setVisibility(View.VISIBLE);
                                                                            }
                                                                            FrameLayout.LayoutParams mainFadeLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                                            mainFadeLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                                                                            mainFadeLayoutParams.leftMargin = ((Context)contextRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_unlock_recording_margin);
                                                                            unlockOverlay.addView(unlockRecordingLayout, mainFadeLayoutParams);

                                                                            Button upgradeBtn = (Button) unlockRecordingLayout.findViewById(R.id.upgrade_btn);
                                                                            // Changes only the button text; the click listener
                                                                            // is the same either way.
                                                                            if (freeTrialAvailable) {
                                                                                upgradeBtn.setText(R.string.billing_start_my_free_trial);
                                                                            } else {
                                                                                upgradeBtn.setText(R.string.upgrade_plan);
                                                                            }
                                                                            upgradeBtn.setOnClickListener(new FragmentClickListener(this, 19));
                                                                            // Visibility is set first; layoutUnlockView then
                                                                            // applies the width, inner margin, padding and
                                                                            // gravity of the overlay's content.
                                                                            updateUnlockVisibility();
                                                                            layoutUnlockView();
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(editingToolbarView.getResources().getResourceName(viewId)));
    }

    /**
     * Recomputes the selection shading as soon as a scroll begins, using the offset captured by
     * startSelection.
     */
    @Override
    public final void onScrollStart(long currentPosition) {
        updateIndicators();
    }

    /**
     * Refreshes the toolbar button states on each position update. While a dialog exists it
     * re-enables reopening and queues a follow-up 250 ms later. A fast scroll queues one follow-up
     * per update, and onScrollStop removes all of them.
     */
    @Override
    public final void onScrollPosition(long currentPositionInFrame) {
        editingBar.updateButtonsState();
        if (timelineDialog != null) {
            timelineDialog.reopenEnabled = true;
            handler.postDelayed(new TimelineViewRunnable(this, 1), 250);
        }
    }

    /**
     * Drops every pending callback and message on this view's handler, including the delayed ones
     * from onScrollPosition. Work posted to views goes through their own queues and is not
     * affected.
     */
    @Override
    public final void onScrollStop(long position) {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Empties the sound track row and forgets the selected items; the graphic track row is left as
     * it is.
     */
    public final void clearSubtracks(){
        if(selectedItems!=null){
            soundContainer.removeAllViews();
            soundContainer.invalidate();
            selectedItems.clear();
        }
    }

    /**
     * Resets both boxes to visible with no extra margins and requests a relayout. It then posts
     * the runnable to rootLayout's queue, so that work runs later rather than inside this call,
     * with forceScroll passed on to it.
     */
    public final void updateSelectionBoxes(boolean forceScroll) {
        rightSelectionBox.setVisibility(View.VISIBLE);
        leftSelectionBox.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams)rightSelectionBox.getLayoutParams()).rightMargin = 0;
        ((RelativeLayout.LayoutParams)leftSelectionBox.getLayoutParams()).leftMargin = 0;
        rootLayout.requestLayout();
        rootLayout.post(new SelectionBoxesLayoutRunnable(3, this, forceScroll));
    }

    /**
     * Recomputes the inner geometry for a new viewport width, then reapplies length, recording
     * limit and overlay layout. The indicator margins use the views' measured widths, which are 0
     * before the first layout. Example: width 1000, offset 100 and radius 10 give innerWidth 880
     * and centerX 440.
     */
    public final void onViewportWidthChanged(int newWidth) {
        viewportWidth = newWidth;
        innerWidth = viewportWidth - currentOffset - cornerRadius * 2;
        scrollView.getLayoutParams().width = innerWidth;
        centerX = innerWidth / 2;
        ((RelativeLayout.LayoutParams)frameIndicatorBackground.getLayoutParams()).leftMargin = centerX - (frameIndicatorBackground.getWidth()/2) + cornerRadius;
        indicatorLeftMargin = centerX - (frameIndicator.getWidth()/2) + cornerRadius;
        ((RelativeLayout.LayoutParams)frameIndicator.getLayoutParams()).leftMargin = indicatorLeftMargin;
        // A new ResizeListener is created on each call, so the contains check keeps a single entry
        // only if ResizeListener's equals treats two instances for this view as equal.
        ResizeEventView resizeEventView = (ResizeEventView) ActivityInterfaceProvider.getInstance().findViewById(R.id.resize_event_view);
        ResizeListener resizeListener = new ResizeListener(this);
        List resizeListeners = resizeEventView.deferredListeners;
        if (!resizeListeners.contains(resizeListener)) {
            resizeListeners.add(resizeListener);
        }
        // Recomputes the track widths and margins from the new innerWidth, then seeks again under
        // the current limit.
        setTimelineLength(this.lengthInFrames);
        setRecordingLimit(this.recordingLimit);
        updateUnlockVisibility();
        layoutUnlockView();
    }

    /**
     * Positions the selection shading for the current scroll offset. diff is how far the content
     * has moved right since startSelection. A positive diff puts the start point right of the
     * indicator, so only the right box shows; zero or negative puts it on the left. Example: start
     * offset 600 and current offset 450 give diff 150, a start point 150 px right of the
     * indicator.
     */
    public final void updateIndicators() {
        final int scrollX = scrollView.getScrollX();
        int diff = selectionStartScrollX - scrollX;
        boolean fitToRight = diff > 0;

        leftSelectionBox.setVisibility(fitToRight ? View.INVISIBLE : View.VISIBLE);
        rightSelectionBox.setVisibility(fitToRight ? View.VISIBLE : View.INVISIBLE);

        ((RelativeLayout.LayoutParams)startSelectionPoint.getLayoutParams()).leftMargin = diff + indicatorLeftMargin ;
        if (fitToRight) {
            ((RelativeLayout.LayoutParams)rightSelectionBox.getLayoutParams()).rightMargin = Math.max(0, selectionEndX - diff);
            boolean hide = diff > selectionEndX;
            startSelectionPoint.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        } else {
            ((RelativeLayout.LayoutParams)leftSelectionBox.getLayoutParams()).leftMargin = Math.max(0, selectionStartLimit - (-1 * diff));
            boolean hide = (-1 * diff) > selectionStartLimit;
            startSelectionPoint.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
            // The rounded-left background is used only while the start point is off the left side;
            // otherwise the plain selection colour is restored.
            if (hide) {
                leftSelectionBox.setBackgroundResource(R.drawable.ee_coloured_rectangle_with_rounded_left_side);
            } else {
                leftSelectionBox.setBackgroundColor(leftSelectionBox.getContext().getColor(R.color.timeline_selection_box_color));
            }
        }
        // A single relayout applies all the margin changes above.
        rootLayout.requestLayout();
    }


    /**
     * Clamps the requested time to the recording limit in frames (24 fps and 60000 ms give 1440)
     * and updates the toolbar buttons. Only when plane is set does it post TimelineViewCallback to
     * the scroll view, which receives the original time rather than the clamped one, along with
     * the render callback.
     */
    public final void seekTo(long time,boolean plane, SlideRenderCallback callback){
        if(this.recordingLimit > 0) {
            int newLimit = (int)(AnimationDeviceManager.frameRate / 1000.0f * this.recordingLimit);
            currentTime = Math.min(time, newLimit);
        } else {
            currentTime = time;
        }
        editingBar.updateButtonsForTime(currentTime);
        if (scrollView != null && plane) {
            scrollView.post(new TimelineViewCallback(this, time, callback, 0));
        }
    }


    /**
     * Shows or hides the lock-button column. The geometry is rebuilt only when currentOffset
     * actually changes, by rerunning onViewportWidthChanged with the unchanged viewport width. The
     * selection boxes are then refreshed, with forceScroll set while a dialog exists. Button
     * visibility is applied on every call, using GONE when hidden so the buttons take no space.
     */
    public final void setLockButtonsVisible(boolean isVisible){
        int destWidth;
        if(isVisible) {
            destWidth= expandedOffset;
        }
        else {
            destWidth= 0;
        }

        if (destWidth != currentOffset) {
            currentOffset = destWidth;
            onViewportWidthChanged(viewportWidth);
            updateSelectionBoxes(timelineDialog != null);

        }

        int visibility = isVisible ? View.VISIBLE : View.GONE;
        View lockButton = this.lockButtons.lockButton;
        if (lockButton != null) {
            lockButton.setVisibility(visibility);
        }
        View unlockButton = this.lockButtons.unlockButton;
        if (unlockButton != null) {
            unlockButton.setVisibility(visibility);
        }
    }

    /**
     * Moves the reused label pool to cover the region around the given frame and relabels it; the
     * label for second s sits at track x s * labelWidth. Example with 120 px labels, 24 fps, a
     * 1000/24 ms frame duration, a 1000 px viewport and frame 300: alpha 1500, seconds 12.5, re
     * 960 + 60 = 1020, firstPosition 480, first label second 12 - 8 = 4, which matches 4 * 120 =
     * 480.
     */
    public final void updateTimeLabels(long currentTimeAnimation){
        // x of the frame within the tracks.
        float alpha = pixelsPerFrame * currentTimeAnimation;
        // The current time in seconds. Its whole part is the second the leftmost repositioned
        // label counts from.
        final float currentSeconds = (currentTimeAnimation * AnimationDeviceManager.frameDurationMs) / 1000;
        final int wholeSeconds = (int) currentSeconds;
        // viewportWidth / labelWidth * labelWidth uses integer division, flooring the viewport to
        // whole labels (1000 becomes 960); the fractional second is then added in pixels.
        final float re = (viewportWidth / labelWidth*labelWidth) + (labelWidth*(currentSeconds-wholeSeconds));

        final float firstPosition = alpha - re;
        int labelSecond = wholeSeconds - (viewportWidth / labelWidth*labelWidth)/labelWidth;

        float startingPoint = firstPosition;
        // Stops the pool from running past the track end by pulling it back in whole labels.
        // Example: with timelineWidth 1700, contentWidth 2100 and firstPosition 480, the threshold
        // is -400, so (480 + 400) / 120 = 7 labels are pulled back, the start becomes -360 and the
        // second becomes 4 - 7 = -3.
        if (firstPosition >= (timelineWidth - contentWidth)) {
            final int pulledBackLabels = ((int) firstPosition - (timelineWidth - contentWidth)) / labelWidth;
            startingPoint = firstPosition - pulledBackLabels*labelWidth;
            labelSecond = labelSecond - pulledBackLabels;
        }

        // A negative second is clamped to 0, and the negative start is clamped to 0 just below, so
        // the example above starts at x 0 with second 0.
        if (labelSecond < 0) {
            labelSecond = 0;
        }

        int currentX = (int) Math.max(startingPoint,0);
        int index = 0;
        // Only the first visibleLabelCount children are repositioned. index advances only past
        // existing labels, so a null child leaves no gap.
        for (int i = 0; i < visibleLabelCount; i++) {
            TextView label = (TextView) timeLabelContainer.getChildAt(i);

            if(label != null) {
                label.layout(currentX + index, 0, currentX + index + labelWidth, timeLabelHeight);
                label.setText(TimeUtility.formatSecondsAsTime(labelSecond));
                label.setTextColor(AppThemeUtility.resolveThemeAttr(label.getContext(), com.google.android.material.R.attr.colorSurface));

                label.setGravity(Gravity.CENTER_HORIZONTAL);
                labelSecond++;
                index += labelWidth;
            }
        }
    }




    /**
     * Passes each scroll event to its listeners in the order they were added.
     */
    public static class CompositeScrollListener implements OnTimelineScrollListener {
        public final ArrayList<OnTimelineScrollListener> listeners = new ArrayList<>();

        /**
         * Ignores null and any listener already present by equals, so repeated startSelection
         * calls register this view only once.
         */
        public final void addListener(OnTimelineScrollListener listener) {
            if(listener != null &&!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public final void onScrollStart(long currentPosition) {
            for (OnTimelineScrollListener listener : listeners) {
                listener.onScrollStart(currentPosition);
            }
        }

        @Override
        public final void onScrollPosition(long currentPosition) {
            for (OnTimelineScrollListener listener : listeners) {
                listener.onScrollPosition(currentPosition);
            }
        }

        @Override
        public final void onScrollStop(long currentPosition) {
            for (OnTimelineScrollListener listener : listeners) {
                listener.onScrollStop(currentPosition);
            }
        }
    }

    /**
     * Stores the new length in frames and resizes all three track rows to the derived width, with
     * the left margin that centres the first label (for example 880 / 2 - 60 = 380). The scroll
     * view's no-scroll-changed-action flag is set to true only while the rows are resized and back
     * to false at the end. Overlay visibility is recomputed first, from the new length.
     */
    public final void setTimelineLength(long length) {
        lengthInFrames = length;
        scrollView.setSizeInFrame(this.lengthInFrames);
        updateUnlockVisibility();
        timelineWidth = (int)(innerWidth / 2.0f + (int)(length*pixelsPerFrame) + halfLabelWidth);
        scrollView.setTimelineWidth(timelineWidth);
        scrollView.setNoOnScrollChangedAction(true);
        LinearLayout.LayoutParams subtrackSpaceLayoutParams =(LinearLayout.LayoutParams) graphicContainer.getLayoutParams();
        subtrackSpaceLayoutParams.width = timelineWidth;
        subtrackSpaceLayoutParams.leftMargin = innerWidth / 2 - labelWidth / 2;
        graphicContainer.setLayoutParams(subtrackSpaceLayoutParams);
        subtrackSpaceLayoutParams =(LinearLayout.LayoutParams) soundContainer.getLayoutParams();
        subtrackSpaceLayoutParams.width = timelineWidth;
        subtrackSpaceLayoutParams.leftMargin = innerWidth / 2 - labelWidth / 2;
        soundContainer.setLayoutParams(subtrackSpaceLayoutParams);
        subtrackSpaceLayoutParams =(LinearLayout.LayoutParams) timeLabelContainer.getLayoutParams();
        subtrackSpaceLayoutParams.width = timelineWidth;
        subtrackSpaceLayoutParams.leftMargin = innerWidth / 2 - labelWidth / 2;
        timeLabelContainer.setLayoutParams(subtrackSpaceLayoutParams);
        scrollView.setNoOnScrollChangedAction(false);
    }

    /**
     * Enters selection mode: registers this view for scroll events, anchors the selection at the
     * current scroll offset and shows the start marker at the indicator. With forceWithDialog it
     * also opens the edit dialog in selection mode, sets the controller as its change listener and
     * posts follow-up work to rootLayout.
     */
    public final void startSelection(TimelineController controller, boolean forceWithDialog) {
        selectionMode = true;
        scrollListeners.addListener(this);
        selectionStartScrollX = scrollView.getScrollX();
        startSelectionPoint.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams)startSelectionPoint.getLayoutParams()).leftMargin = indicatorLeftMargin;
        startSelectionPoint.requestLayout();
        editingBar.setSelectionMode(true);
        editingBar.binding.toolIcon13.setSelected(true);
        editingBar.binding.toolIcon4.setEnabled(false);
        editingBar.binding.toolIcon16.setEnabled(false);
        if (forceWithDialog) {
            timelineDialog = EditTimelineCustomDialog.showEditTimelineDialog(ActivityInterfaceProvider.getInstance().getSupportFragmentManager(),frameIndicatorBackground, EditTimelineCustomDialog.ShowMode.ShowModeSelection,controller );
            timelineDialog.timelineChangedListener = controller;
            // Starts disabled; onScrollPosition sets it back to true once scrolling happens.
            timelineDialog.reopenEnabled = false;
            timelineDialog.inAreaTouchListener = new OnInAreaTouchListener() {
                // Window-space bounds of the scroll view; for example, location (40, 600) with
                // size 880 by 200 gives Rect(40, 600, 920, 800).
                @Override
                public final Rect getArea() {
                    int[] coordinates = new int[2];
                    scrollView.getLocationInWindow(coordinates);
                    return new Rect(coordinates[0], coordinates[1], coordinates[0] + scrollView.getWidth(), coordinates[1] + scrollView.getHeight());
                }

                // Touches inside that area are passed to the scroll view's own touch handler, and
                // its result is returned.
                @Override
                public final boolean onInAreaTouch(MotionEvent ev) {
                    return scrollView.onTouchEvent(ev);
                }
            };

            rootLayout.post(new TimelineViewRunnable(this, 0));
        }
    }

    /**
     * Stores the limit. A positive limit is passed to the scroll view, and currentTime is sought
     * again with plane set so it gets clamped. A zero or negative limit hides the overlay; showing
     * it again is left to updateUnlockVisibility.
     */
    public final void setRecordingLimit(long framesLimit) {
        this.recordingLimit = framesLimit;

        if(framesLimit > 0) {
            scrollView.setRecordingLimitInFrame(framesLimit);
            this.seekTo(currentTime, true, new SlideRenderCallback(this, framesLimit, 0));
        } else {
            unlockOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay only when a positive limit exists and the timeline is at least that long
     * in frames, for example 1500 frames against a 1440-frame limit; otherwise the overlay is
     * GONE.
     */
    public final void updateUnlockVisibility() {
        boolean show = false;

        if(recordingLimit > 0) {
            int limitFrames = (int)(AnimationDeviceManager.frameRate / 1000.0f * recordingLimit);

            if(lengthInFrames >= limitFrames) {
                show = true;
            }
        }

        unlockOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Reapplies the overlay's size-dependent layout: half the inner width, a resource margin and
     * padding on its content, a maximum button width, and gravity.
     */
    public final void layoutUnlockView() {
        // Set width to match timeline width / 2
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) unlockOverlay.getLayoutParams();
        layoutParams.width = innerWidth / 2;
        unlockOverlay.setLayoutParams(layoutParams);

        LinearLayout unlockRecordingLayout = unlockOverlay.findViewById(R.id.unlock_recording_layout);
        FrameLayout.LayoutParams mainFadeLayoutParams = (FrameLayout.LayoutParams) unlockRecordingLayout.getLayoutParams();
        mainFadeLayoutParams.leftMargin = ((Context)contextRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_unlock_recording_margin);
        unlockRecordingLayout.setLayoutParams(mainFadeLayoutParams);

        int padding = ((Context)contextRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_unlock_recording_horizontal_padding);
        unlockRecordingLayout.setPaddingRelative(padding, unlockRecordingLayout.getPaddingTop(), padding, unlockRecordingLayout.getPaddingBottom());

        Button upgradeBtn = (Button) unlockRecordingLayout.findViewById(R.id.upgrade_btn);
        int maxWidth = ((Context)contextRef.get()).getResources().getDimensionPixelSize(R.dimen.timeline_unlock_recording_button_max_width);
        upgradeBtn.setMaxWidth(maxWidth);

        // Adjust gravity of unlock layout based on screen size
        boolean smallScreenMode = ((Context)contextRef.get()).getResources().getConfiguration().screenWidthDp < 600f;
        int gravity;
        if(smallScreenMode) {
            gravity = Gravity.CENTER_VERTICAL;
        } else {
            gravity = Gravity.CENTER;
        }
        unlockRecordingLayout.setGravity(gravity);
    }

}
