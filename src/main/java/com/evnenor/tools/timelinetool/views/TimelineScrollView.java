/*
 * Turns the horizontal scroll offset of a timeline into a frame number by dividing it by
 * frameLengthPixels and rounding up, then caps that frame at the recording limit or the timeline
 * size. Each frame change posts an immediate seek task and a delayed settle task to the view's
 * handler. The delayed task is replaced on every change, so only the one from the last change
 * runs, 200 ms later. Pinch gestures go through a ScaleGestureDetector into applyPinchZoom, which
 * keeps zoomScale between 1.0 and 2.0 and calls relayoutForZoom to resize the labels and subtrack
 * views of the shared TimelineView. Touch handling claims a drag once it passes the touch slop and
 * replays the saved down event. Tool touches are disabled while a finger is down.
 * scrollCallbackSuppressed lets layout and setPosition scroll without running any of the scroll
 * logic.
 */
package com.evnenor.tools.timelinetool.views;

import tasks.RunnableSeekTo;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.evnenor.R;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolsManager;
import com.evnenor.tools.timelinetool.OnTimelineScrollListener;
import com.evnenor.tools.timelinetool.SubtrackViewMetaData;
import com.evnenor.tools.timelinetool.interfaces.ITimelineFrameMaker;

import java.util.concurrent.atomic.AtomicBoolean;

public class TimelineScrollView extends HorizontalScrollView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Read from AnimationDeviceManager.frameRate once, when the class is initialised, and used to
     * turn a label width into pixels per frame.
     */
    public static final float framesPerSecond = AnimationDeviceManager.frameRate;

    /**
     * While true, onScrollChanged returns at once, so a scroll made by code neither seeks nor
     * stops playback.
     */
    public final AtomicBoolean scrollCallbackSuppressed = new AtomicBoolean(false);
    /**
     * True from onScaleBegin until onScaleEnd; while it is set, onScrollChanged only calls super
     * and does not seek.
     */
    public final AtomicBoolean isScaling = new AtomicBoolean(false);
    /**
     * Cleared by a touch down and by onScrollSettled; while it is set, onInterceptTouchEvent
     * claims every touch down.
     */
    public final AtomicBoolean isPlaying = new AtomicBoolean(false);

    /**
     * The pending delayed settle task; onScrollChanged removes it and posts a new one on each
     * frame change, and onScrollSettled posts it again while a finger is still down.
     */
    public RunnableSeekTo scrollRunnable = null;
    /**
     * Stays at -1 until the first seek; onScrollChanged treats -1 as a first scroll and always
     * seeks.
     */
    public long currentFrame = -1;
    /**
     * Set on UP or CANCEL and cleared on DOWN; onScrollSettled applies the frame only while it is
     * true.
     */
    public boolean isTouchReleased = false; // Whether the touch was released

    // Pinch-to-zoom state
    public final ScaleGestureDetector scaleDetector;
    public final TimelineView timelineView;
    public float zoomScale = 1.0f;         // 1.0 = base, 2.0 = max (2x)
    /**
     * Frame at the left edge when a pinch begins, as a fraction (scrollX / frameLengthPixels);
     * relayoutForZoom seeks back to it after each resize.
     */
    public float scaleStartFrame = 0;
    public int timelineTimeLabelWidth;
    /**
     * Base label width: restored at zoom 1 and doubled at zoom 2.
     */
    public int timelineTimeInitialLabelWidth;
    public int timelineTimeLabelsCount;
    public int timelineWidth;
    public int mainPuppetsViewWidth;

    /**
     * Upper bound for the scrolled frame, and the end frame that is always re-seeked.
     */
    public long sizeInFrame = 0;
    /**
     * -1, or any value not above 0, means there is no limit, because every check requires a value
     * greater than 0.
     */
    public long recordingLimitInFrame = -1;
    /**
     * Divisor in every offset-to-frame conversion, and rewritten by relayoutForZoom; it has to be
     * set to a non-zero value before scrolling gives real frames.
     */
    public float frameLengthPixels;

    public ITimelineFrameMaker timelineFrameMaker;

    // Drag detection
    public final int touchSlop;
    public float touchStartX;
    public boolean isDragging;
    /**
     * Copy of the last DOWN event, owned by this view until it is replayed or recycled.
     */
    public MotionEvent pendingDownEvent;

    public OnTimelineScrollListener scrollListener;

    // Pinch-to-zoom tracking
    public float lastScale;
    /**
     * Finger span when the pinch began; every scale ratio is measured against it.
     */
    public float initialSpan;
    public float previousSpan;


    public TimelineScrollView(Context context, TimelineView timelineView) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, this);

        this.timelineView = timelineView;

        // Distance in pixels that a finger must move before onInterceptTouchEvent treats the
        // gesture as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Suppresses scroll handling during layout, so a scroll change caused by layout does not
        // seek or stop playback.
        setNoOnScrollChangedAction(true);
        super.onLayout(changed, left, top, right, bottom);
        setNoOnScrollChangedAction(false);
    }

    /**
     * Runs the settle step only once the finger is lifted. It re-enables tool touches, stops
     * playback, resets puppet transforms, clears the seeking flag, pauses recording, applies the
     * frame with a UI refresh and switches to the hand tool. The listener then gets currentFrame,
     * which may differ from frame. While the finger is still down, it checks again 200 ms later.
     */
    public static void onScrollSettled(TimelineScrollView scrollView, long frame) {
        if (scrollView.isTouchReleased) {
            IProject project = ActivityInterfaceProvider.getInstance().getProject();

            if (project != null) {
                Slide slide = ((Project) project).currentSlide;
                if (slide != null) {
                    // Re-enable touches
                    scrollView.setTouchesEnabled(true);
                    // Stop and reset puppets
                    scrollView.isPlaying.set(false);
                    for (IGraphicPuppet puppet : slide.getPuppets()) {
                        puppet.resetTransform();
                    }
                    ((AnimationDeviceManager) slide.recordingService.getAnimationDeviceManager()).seeking = false;

                    IActivityServices activityServices = ActivityInterfaceProvider.getInstance().getActivityServices();
                    if (activityServices != null) {
                        activityServices.pauseRecording();
                    }
                    scrollView.applyFrame(frame, true);

                    activityServices = ActivityInterfaceProvider.getInstance().getActivityServices();
                    if (activityServices != null) {
                        activityServices.setActiveTool(ToolType.HandTool);
                    }
                }
            }
            // Runs whenever the touch was released, even when there is no project or slide.
            if (scrollView.scrollListener != null) {
                scrollView.scrollListener.onScrollPosition(scrollView.currentFrame);
            }
        } else {
            // Check again after a delay
            if (scrollView.getHandler() != null) {
                // Posts the field's current runnable, which may be newer than the one that called
                // this method.
                scrollView.getHandler().postDelayed(scrollView.scrollRunnable, 200);
            }
        }
    }

    public void setSizeInFrame(long sizeInFrame) {
        this.sizeInFrame = sizeInFrame;
    }

    public void setRecordingLimitInFrame(long recordingLimitInMillis) {
        // Converts milliseconds to frames and truncates the result; at a frame rate of 30, 10000
        // ms gives 30 / 1000 × 10000 = 300 frames.
        this.recordingLimitInFrame = (long) (AnimationDeviceManager.frameRate / 1000f * recordingLimitInMillis);
    }

    public void setFrameLengthPixels(float frameLengthPixels){
        this.frameLengthPixels = frameLengthPixels;
    }

    public void setMainPuppetsViewWidth(int mainPuppetsViewWidth) {
        this.mainPuppetsViewWidth = mainPuppetsViewWidth;
    }

    public void setNoOnScrollChangedAction(boolean noOnScrollChangedAction) {
        this.scrollCallbackSuppressed.set(noOnScrollChangedAction);
    }

    /**
     * Scrolls with the callback suppressed if requested, then works out currentFrame with the same
     * rounding as onScrollChanged. For example, 95.7 px at 10 px per frame is truncated to 95, and
     * ceil(9.5) gives frame 10. Suppression is always cleared afterwards, whatever its earlier
     * state.
     */
    public void setPosition(float position, boolean noOnScrollChangedAction) {
        setNoOnScrollChangedAction(noOnScrollChangedAction);
        scrollTo((int) position, 0);
        this.currentFrame = (long) Math.ceil((float) ((int) position) / frameLengthPixels);
        setNoOnScrollChangedAction(false);
    }

    public void setScrollListener(@Nullable OnTimelineScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setTimelineFrameMaker(@NonNull ITimelineFrameMaker frameMaker) {
        this.timelineFrameMaker = frameMaker;
    }

    public void setTimelineTimeInitialLabelWidth(int timelineTimeInitialLabelWidth) {
        this.timelineTimeInitialLabelWidth = timelineTimeInitialLabelWidth;
    }

    public void setTimelineTimeLabelWidth(int timelineTimeLabelWidth) {
        this.timelineTimeLabelWidth = timelineTimeLabelWidth;
    }

    public void setTimelineTimeLabelsCount(int timelineTimeLabelsCount) {
        this.timelineTimeLabelsCount = timelineTimeLabelsCount;
    }

    public void setTimelineWidth(int timelineWidth) {
        this.timelineWidth = timelineWidth;
    }

    ///////////////////////////////
    // Helpers
    ///////////////////////////////

    // Helper method to apply seekToFrame for a specific frame
    public final void applyFrame(long frame, boolean updateUI) {
        IProject project = ActivityInterfaceProvider.getInstance().getProject();
        if (project != null) {
            Slide slide = ((Project) project).currentSlide;
            if (slide != null) {
                if (!slide.recordingService.isRecording()) {
                    // Seek to specific frame
                    if (timelineFrameMaker != null) {
                        timelineFrameMaker.makeFrame(frame);
                    }
                    if (updateUI) {
                        Slide slideImpl = (Slide) ActivityInterfaceProvider.getInstance().getSlide();
                        if (slideImpl != null) {
                            slideImpl.invalidateView();
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the new label width. Zoom level 1 restores the base width and level 2 doubles it. Any
     * other level, or a base width of 0, grows the current width by the fraction scaleStep: 100 px
     * with step 0.2 gives 120, and with -0.2 gives 80. Every pixel size below is derived from that
     * width.
     */
    public final void relayoutForZoom(float scaleStep, float zoomLevel) {
        int newLabelWidth = 0;
        if (zoomLevel == 1f) {
            timelineTimeLabelWidth = timelineTimeInitialLabelWidth;
            newLabelWidth = timelineTimeLabelWidth;
        } else if (zoomLevel == 2f) {
            timelineTimeLabelWidth = (int) (timelineTimeInitialLabelWidth * zoomLevel);
            newLabelWidth = timelineTimeLabelWidth;
        }

        if (newLabelWidth == 0) {
            timelineTimeLabelWidth = (int) (timelineTimeLabelWidth + (timelineTimeLabelWidth * scaleStep));
            newLabelWidth = timelineTimeLabelWidth;
        }
        int labelW = newLabelWidth;

        // 1. Recalculate all pixel dimensions
        timelineView.labelWidth = labelW;
        // Also updates this view's frameLengthPixels, so later scroll-to-frame conversions use the
        // new zoom; 120 px at 30 fps gives 4 px per frame.
        timelineView.pixelsPerFrame = frameLengthPixels = labelW / framesPerSecond;
        // Integer division, so an odd width loses half a pixel.
        timelineView.halfLabelWidth = labelW / 2;
        timelineView.timelineWidth = timelineTimeLabelsCount * labelW;
        timelineView.setTimelineLength(sizeInFrame);

        // 2. Replace time labels with resized copies
        for (int i = 0; i < timelineView.visibleLabelCount; i++) {
            // Labels are replaced with new TextViews at the same index with the same text, which
            // keeps their order and content.
            TextView labelView = (TextView) timelineView.timeLabelContainer.getChildAt(i);
            if (labelView != null) {
                int newLeft = i == 0 ? labelView.getLeft() : 0;
                int newRight = newLeft + labelW;

                timelineView.timeLabelContainer.removeView(labelView);
                String labelText = labelView.getText().toString();
                TextView newLabel = new TextView((Context) timelineView.contextRef.get());
                newLabel.layout(newLeft, 0, newRight, newLabel.getHeight());
                newLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Context) timelineView.contextRef.get()).getResources()
                        .getDimensionPixelSize(R.dimen.timeline_time_label_textsize));
                newLabel.setText(labelText);
                timelineView.timeLabelContainer.addView(newLabel, i);
            }
        }

        // 3. Re-layout subtrack views in-place
        int childCount = timelineView.graphicContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            SubtrackView view = (SubtrackView) timelineView.graphicContainer.getChildAt(i);
            if (view != null) {
                SubtrackViewMetaData meta = view.getSubtrackViewMetadata();
                // A subtrack starts at halfLabelWidth + frame × pixelsPerFrame; half width 60 with
                // start frame 30 at 4 px gives x1 = 180. Top and bottom stay the same.
                int x1 = timelineView.halfLabelWidth + (int) (meta.start * timelineView.pixelsPerFrame);
                int x2 = timelineView.halfLabelWidth + (int) (meta.end * timelineView.pixelsPerFrame);
                view.layout(x1, view.getViewTop(), x2, view.getViewBottom());
            }
        }

        // 4. Re-layout sound subtrack views in-place
        childCount = timelineView.soundContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            SoundSubtrackView view = (SoundSubtrackView) timelineView.soundContainer.getChildAt(i);
            if (view != null) {
                int x1 = timelineView.halfLabelWidth + (int) (view.getSubtrackViewMetadata().start * timelineView.pixelsPerFrame);
                int x2 = timelineView.halfLabelWidth + (int) (view.getSubtrackViewMetadata().end * timelineView.pixelsPerFrame);
                view.layout(x1, view.getTop(), x2, view.getBottom());
            }
        }

        // 5. Re-apply the label step
        timelineView.updateTimeLabels(timelineView.currentTime);

        // 6. Refresh subtracks for the new layout
        timelineView.graphicContainer.invalidate();
        timelineView.soundContainer.invalidate();

        // 7. Re-seek to maintain current frame position
        timelineView.seekTo((long) scaleStartFrame, true, null);
    }

    /**
     * Acts only when the pinch ratio has moved at least 0.1 since the last applied step, and picks
     * the direction from the sign of the latest span change. For example, with initialSpan 200,
     * span 240 and lastScale 1, the difference is 0.2, so zoomScale goes from 1.0 to 1.2 and
     * labels grow by 20%. Values beyond 1.9 snap to 2 and values below 1.1 snap to 1.
     */
    public final void applyPinchZoom(float currentSpan, boolean byFingers) {
        float scale = currentSpan / initialSpan;

        float difference = Math.abs(scale - lastScale);
        if (difference >= 0.1) {
            float currentSpanChange = currentSpan - previousSpan;
            if (currentSpanChange > 0) {
                if(zoomScale < 2.0f) {
                    // applying 2x zoom
                    float newZoomScale = zoomScale + difference;
                    if(newZoomScale > 1.9f){
                        // Level 2 makes relayoutForZoom set exactly double the base width,
                        // whatever the step value.
                        relayoutForZoom(2.0f-zoomScale, 2.0f);
                        zoomScale = 2.0f;
                    } else {
                        zoomScale = newZoomScale;
                        relayoutForZoom(difference, 0);
                    }
                }
            } else {
                if(zoomScale > 1.0f) {
                    float newZoomScale = zoomScale - difference;
                    if(newZoomScale < 1.1f){
                        relayoutForZoom(1.0f-zoomScale, 1.0f);
                        zoomScale = 1.0f;
                    } else {
                        zoomScale = newZoomScale;
                        relayoutForZoom(-difference, 0);
                    }
                }
            }
            lastScale = scale;
            previousSpan = currentSpan;
            // Maps zoomScale onto 0 to 10 and truncates; 1.55 gives 5. onScale passes false, so
            // pinches do update the editing bar.
            if (!byFingers) {
                timelineView.editingBar.setZoomScale((int) ((zoomScale - 1) * 10));
            }
        }
    }

    ///////////////////////////////
    // Scale Listener
    ///////////////////////////////

    @Override
    public final boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
        float span = detector.getCurrentSpan();
        // Must be recorded before any relayout changes frameLengthPixels.
        scaleStartFrame = this.getScrollX() / frameLengthPixels;
        isScaling.set(true);

        initialSpan = span;
        lastScale = 1.0f;
        return true;
    }

    @Override
    public final boolean onScale(@NonNull ScaleGestureDetector detector) {
        // Taken from the detector on every event, so the zoom direction follows the most recent
        // span change, not the change since the last applied step.
        previousSpan = detector.getPreviousSpan();
        float currentSpan = detector.getCurrentSpan();

        applyPinchZoom(currentSpan, false);
        return true;
    }

    @Override
    public final void onScaleEnd(@NonNull ScaleGestureDetector detector) {
        lastScale = 1.0f;

        isScaling.set(false);
    }

    ///////////////////////////////
    // Pure scroll callback
    ///////////////////////////////

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollCallbackSuppressed.get()) {
            return;
        }
        // Read before playback is stopped below, so the stop notification reflects the state at
        // the moment of the scroll.
        boolean wasPlaying = isPlaying.get();

        // Stop playback if the slide is playing
        ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();
        if (slide != null) {
            Slide slideImpl = (Slide) slide;
            // In playing mode, playRecording(null) and then pauseRecording() are called before the
            // scroll itself is handled.
            if (((AnimationDeviceManager) slideImpl.recordingService.getAnimationDeviceManager()).animationMode
                    == IAnimationDeviceManager.AnimationModeType.AnimationModePlaying) {
                IActivityServices activityServices = ActivityInterfaceProvider.getInstance().getActivityServices();
                if (activityServices != null) {
                    activityServices.playRecording(null);
                    activityServices = ActivityInterfaceProvider.getInstance().getActivityServices();
                    if (activityServices != null) {
                        activityServices.pauseRecording();
                    }
                }
            }
        }

        // Scrolls caused by a pinch only reach super and never seek.
        if (isScaling.get()) {
            super.onScrollChanged(l, t, oldl, oldt);
        } else {
            if (l != oldl && l >= 0) {
                // Receives the frame from before this scroll, because currentFrame is updated
                // later.
                if (!wasPlaying) {
                    // Notify scroll stop listener only if we weren't playing during scroll
                    if (scrollListener != null) {
                        scrollListener.onScrollStop(currentFrame);
                    }
                }


                // Stop and reset puppets
                ISlide currentSlide = ActivityInterfaceProvider.getInstance().getSlide();
                if (currentSlide != null) {
                    Slide slideImpl = (Slide) currentSlide;
                    // Seeking stays true until onScrollSettled clears it.
                    slideImpl.resetAllPuppets();
                    ((AnimationDeviceManager) slideImpl.recordingService.getAnimationDeviceManager()).seeking = true;
                }

                // Rounds up: 95 px at 10 px per frame gives ceil(9.5) = 10.
                long frame = (long) Math.ceil((float) l / frameLengthPixels);

                int dx = 0;
                // The recording limit is checked first, so it wins when both bounds are exceeded.
                // The view scrolls left by dx, which is the overshoot counted in frames, and the
                // frame is pinned. scrollBy starts a new onScrollChanged.
                if (recordingLimitInFrame > 0 && frame > recordingLimitInFrame) {
                    // Clamp to the recording limit
                    long frameDiff = Math.abs(frame - recordingLimitInFrame);
                    dx = (int) frameDiff;
                    scrollBy(-dx, 0);
                    frame = recordingLimitInFrame;
                } else if (frame > sizeInFrame) {
                    long frameDiff = Math.abs(frame - sizeInFrame);
                    dx = (int) frameDiff;
                    scrollBy(-dx, 0);
                    frame = sizeInFrame;
                } else {
                    // The number of frames moved since the last seek; with currentFrame at -1 this
                    // is frame + 1.
                    long frameDiff = Math.abs(currentFrame - frame);
                    dx = (int) frameDiff;
                }

                // Apply seekToFrame only when the frame changed by at least one frame,
                // on the first scroll, or at the end of the timeline
                if (currentFrame == -1 || dx >= 1 || frame == sizeInFrame) {
                    if (getHandler() != null) {
                        IActivityServices activityServices = ActivityInterfaceProvider.getInstance().getActivityServices();
                        if (activityServices != null) {
                            activityServices.pauseRecording();
                        }
                        // Posts the immediate seek first; the delayed settle task posted below
                        // replaces any earlier one, so only the last scroll change settles.
                        getHandler().post(new RunnableSeekTo(this, frame, 1));
                    }

                    // Remove the previous scrollRunnable's call from the queue
                    if (scrollRunnable != null && getHandler() != null) {
                        getHandler().removeCallbacks(scrollRunnable);
                    }
                    // Settle on the frame 200 ms after the last scroll change
                    scrollRunnable = new RunnableSeekTo(this, frame, 0);
                    if (getHandler() != null) {
                        getHandler().postDelayed(scrollRunnable, 200);
                    }

                    // Time labels stop updating once the visible right edge (offset plus the
                    // puppets view width) reaches the timeline width.
                    boolean notApplyOffset = (l + mainPuppetsViewWidth >= timelineWidth);
                    if (!notApplyOffset) {
                        timelineView.updateTimeLabels(frame);
                    }

                    // Updated only after the tasks are posted, so the next change measures dx from
                    // this frame.
                    currentFrame = frame;

                    // Notify listener of scroll start
                    if (scrollListener != null) {
                        scrollListener.onScrollStart(currentFrame);
                    }
                }
            }
        }
    }

    ///////////////////////////////
    // Touch listeners
    ///////////////////////////////

    @Override
    public final boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        // While playback runs, claims DOWN so the children never see the gesture. Otherwise it
        // keeps a copy of DOWN and lets the children have it. On MOVE it stays out once the scroll
        // is at the end or at the limit and the finger moves left. It takes over once the move
        // passes touchSlop. UP or CANCEL resets the state and recycles the copy.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = (int) event.getX();
                isDragging = false;

                ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();
                if ((slide != null && ((Slide) slide).recordingService.isPlaying()) || isPlaying.get()) {
                    return true;
                }
                // Save the DOWN event so we can replay it if this becomes a drag
                pendingDownEvent = MotionEvent.obtain(event);

                return false;

            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getX() - touchStartX);

                // Stop from scrolling to right after we reach the end
                if (dx < 0 && currentFrame >= sizeInFrame) {
                    return false;
                }
                if (dx < 0 && recordingLimitInFrame > 0) {
                    if (currentFrame >= recordingLimitInFrame) {
                        return false;
                    }
                }

                if (isDragging) {
                    return true;
                }
                if (Math.abs(dx) > touchSlop) {
                    isDragging = true;
                    // Replay the saved DOWN event to start the drag
                    if (pendingDownEvent != null) {
                        // Feeds the saved DOWN to onTouchEvent so the scroller starts the drag
                        // from the original touch point and tool touches are disabled.
                        onTouchEvent(pendingDownEvent);
                        pendingDownEvent.recycle();
                        pendingDownEvent = null;
                    }
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchStartX = 0;
                isDragging = false;
                if (pendingDownEvent != null) {
                    pendingDownEvent.recycle();
                    pendingDownEvent = null;
                }
                return false;

            default:
                return false;
        }
    }

    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        // With no slide, the event is consumed and neither the scroller nor the detector sees it.
        ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();
        if (slide == null) {
            return true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // First finger down
                setTouchesEnabled(false);
                if (isPlaying.get()) {
                    isPlaying.set(false);
                }
                isTouchReleased = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // All fingers released
                isTouchReleased = true;
                if (!isPlaying.get()) {
                    setTouchesEnabled(true);
                }
                break;
        }

        // Every event reaches the scale detector first and then the scroller. The return value is
        // the detector's result, and the scroller's own result is dropped.
        boolean handled = scaleDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return handled;
    }

    private void setTouchesEnabled(boolean enabled) {
        // Casts the singleton to ToolsManager to reach setTouchesEnabled.
        ToolsManager toolsManager = (ToolsManager) ToolsManager.getInstance();
        toolsManager.setTouchesEnabled(enabled);
    }
}
