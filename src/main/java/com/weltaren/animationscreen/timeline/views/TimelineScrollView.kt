/*
 * Turns the horizontal scroll position of a timeline into a frame index, pulls scrolling back to
 * the recording length or an optional limit, and reports scroll start, per-frame stops and the
 * scroll end to an OnTimelineScrollListener. Touch interception decides when a horizontal drag
 * takes over from child views. A ScaleGestureDetector turns pinch span changes into zoom steps
 * that resize labels and frame width on the attached ITimelineView. onScrollChanged is the main
 * path, and the noOnScrollChangedAction flag switches it off around layout and programmatic
 * scrolls, so callers must set and clear it around such scrolls.
 */
package com.weltaren.animationscreen.timeline.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import androidx.annotation.AttrRes
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.timeline.OnTimelineScrollListener
import com.weltaren.animationscreen.timeline.interfaces.ITimelineView
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.ceil
import kotlin.math.sign

class TimelineScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ScaleGestureDetector.OnScaleGestureListener {

    /**
     * While true, onScrollChanged returns at once, so no clamping, frame updates or listener calls
     * happen.
     */
    private val noOnScrollChangedAction = AtomicBoolean(false)
    /**
     * The store's current value supplies framesPerSecond and currentFrameIndex to applyZoom.
     */
    private val recording = EntryPointAccessors.fromApplication(
        ExplainApplication.instance, InjectionEntryPoint::class.java
    ).recording

    var timelineView: ITimelineView? = null
    private val scaleGestureDetector = ScaleGestureDetector(context, this)

    private val isScaling = AtomicBoolean(false)
    /**
     * Marks that onScrollStarted was already sent; checkScrollEnd clears it once the finger is up.
     */
    private val scrollStarted = AtomicBoolean(false)
    /**
     * Span at pinch start; currentSpan divided by it gives the cumulative scale factor.
     */
    private var scaleStartSpan = 1.0f
    private var previousSpan = 1.0f
    /**
     * Cumulative factor at the last applied zoom step, the baseline for the 0.1 step threshold.
     */
    private var lastScaleFactor = 1.0f

    /**
     * Pixels per frame, recomputed in applyZoom; scrollXToFrame divides by it.
     */
    var frameLengthPixels = 0.0f
    /**
     * Kept between 1.0 and 2.0 by handleSpanChange.
     */
    private var zoomScale = 1.0f
    /**
     * Recording length in frames; scrolling past it is pulled back, and leftward drags are not
     * intercepted once lastFrame reaches it.
     */
    var sizeInFrame: Long = 0L
    var timelineTimeLabelWidth = 0
    var timelineTimeInitialLabelWidth = 0
    var timelineTimeLabelsCount = 0
    var timelineWidth = 0
    var mainPuppetsViewWidth = 0

    /**
     * -1 means no frame reported yet, which forces the next scroll change to report.
     */
    private var lastFrame: Long = -1
    private var scrollListener: OnTimelineScrollListener? = null

    private var scrollEndRunnable: Runnable? = null

    private var touchReleased: Boolean = false

    /**
     * Only positive values take effect; it is checked before sizeInFrame when clamping.
     */
    var recordingLimitInFrame: Long = -1

    private var touchDownX = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var dragging = false
    /**
     * Copy of the last ACTION_DOWN, kept until a drag starts or the touch ends and recycled in
     * both cases.
     */
    private var pendingDownEvent: MotionEvent? = null

    companion object {}

    /**
     * Rounds up: with 12.5 pixels per frame, scrollX 100 gives frame 8 and scrollX 101 gives 9.
     */
    private fun scrollXToFrame(scrollX: Int) = ceil(scrollX / frameLengthPixels).toLong()

    /**
     * Debounces end detection: each scroll change cancels the pending check and posts a new one
     * 200 ms later.
     */
    private fun scheduleScrollEnd() {
        cancelScrollEnd()
        scrollEndRunnable = Runnable { checkScrollEnd() }.also {
            handler.postDelayed(
                it, 200L
            )
        }
    }

    /**
     * Forwards the frame only while scrollX plus mainPuppetsViewWidth is below timelineWidth: with
     * widths 1000 and 300, scrollX 699 forwards and 700 does not.
     */
    fun notifyTimelineFrame(scrollX: Int, frame: Long) {
        if (scrollX + mainPuppetsViewWidth < timelineWidth) {
            timelineView?.setCurrentFrame(frame)
        }
    }

    /**
     * Leaves the field set, because checkScrollEnd re-posts the same runnable.
     */
    private fun cancelScrollEnd() {
        scrollEndRunnable?.let { handler?.removeCallbacks(it) }
    }

    // Keeps re-checking until the finger is lifted, then reports the end of the scroll.
    private fun checkScrollEnd() {
        if (touchReleased) {
            // Lets the next scroll change send onScrollStarted again.
            scrollStarted.set(false)
            scrollListener?.onScrollMoved(lastFrame)
        } else {
            // A held finger keeps this runnable polling every 200 ms.
            scrollEndRunnable?.let {
                handler.postDelayed(
                    it, 200L
                )
            }
        }
    }

    fun endScaling() {
        isScaling.set(false)
    }

    /**
     * minMaxScale 1.0 or 2.0 snaps the label width to the initial width or to double it; any other
     * value scales the current width by scaleFactor. The result is clamped to that range and
     * pushed to the timeline view. Example: initial 100, current 120, factor 0.15 gives 138, and
     * at 30 frames per second frameLengthPixels becomes 4.6.
     */
    fun applyZoom(
        scaleFactor: Float, minMaxScale: Float
    ) {
        var newScale = 0

        when (minMaxScale) {
            1.0f -> {
                newScale = timelineTimeInitialLabelWidth
                timelineTimeLabelWidth = newScale
            }

            2.0f -> {
                newScale = (timelineTimeInitialLabelWidth * 2.0f).toInt()
                timelineTimeLabelWidth = newScale
            }
        }

        if (newScale == 0) {
            val smbcScale = 0.1f
            val delta = (scaleFactor.absoluteValue / smbcScale).toInt()
            Math.pow(
                (1.0f + scaleFactor.sign * smbcScale).toDouble(), delta.toDouble()
            )

            newScale = (timelineTimeLabelWidth + timelineTimeLabelWidth * scaleFactor).toInt()
        }
        // Clamps to between the initial label width and twice that width.
        if (newScale > (timelineTimeInitialLabelWidth * 2.0f).toInt()) {
            newScale = (timelineTimeInitialLabelWidth * 2.0f).toInt()
        } else if (newScale < timelineTimeInitialLabelWidth) newScale = timelineTimeInitialLabelWidth
        timelineTimeLabelWidth = newScale
        timelineView?.apply {
            setScrollOffset(newScale)
            val state = recording.store.value
            frameLengthPixels = timelineTimeLabelWidth / state.framesPerSecond
            setZoomLevel(frameLengthPixels)
            // Timeline height is half the label width; track height is label width times label
            // count.
            setTimelineHeight(timelineTimeLabelWidth / 2)
            setTrackHeight((timelineTimeLabelWidth * timelineTimeLabelsCount))
            setRecordingLength(sizeInFrame)
            setLabelWidth(newScale)
            // After resizing, the view is scrolled back to the recording's current frame.
            scrollToFrame(
                (recording.store.value as IRecording.State).currentFrameIndex + 1L,
                true,
                true
            )
        }
    }

    /**
     * Steps the zoom only once the cumulative factor has moved at least 0.1 from the last applied
     * one. Example: start span 200, last factor 1.0, current span 224 gives factor 1.12 and delta
     * 0.12; spreading at zoomScale 1.5 makes it 1.62 and calls applyZoom(0.12, 0.0).
     */
    fun handleSpanChange(currentSpan: Float, fromEditingBar: Boolean) {
        val currentScaleFactor = (currentSpan / scaleStartSpan)
        val scaleFactorDelta = (currentScaleFactor - lastScaleFactor).absoluteValue
        if (scaleFactorDelta < 0.1f) {
            return
        }
        // Spreading fingers zoom in, pinching zooms out.
        val zoomING = currentSpan > previousSpan
        when {
            (zoomING && ((zoomScale) < 2.0f)) -> {
                // Within 0.1 of a bound the zoom snaps to it (2.0 here, 1.0 below), so the label
                // width lands exactly on the limit.
                if ((zoomScale + scaleFactorDelta) > 1.9f) {
                    applyZoom(
                        (2.0f - zoomScale),
                        2.0f
                    )
                    zoomScale = 2.0f
                } else {
                    zoomScale += scaleFactorDelta
                    applyZoom(scaleFactorDelta, 0.0f)
                }
            }

            (!zoomING && (zoomScale > 1)) -> {
                if ((zoomScale - scaleFactorDelta) < 1.1f) {
                    applyZoom(
                        (1.0f - zoomScale).toFloat(), 1.0f
                    )
                    zoomScale = 1.0f
                } else {
                    zoomScale -= scaleFactorDelta
                    applyZoom(-scaleFactorDelta, 0.0f)
                }
            }
        }
        // Reached only after a step or when already at a bound; early returns keep the old
        // baseline, so small changes add up.
        lastScaleFactor = currentScaleFactor
        previousSpan = currentSpan
        if (!fromEditingBar) {
            (timelineView as? TimelineView)?.apply {
                // Maps zoomScale 1.0–2.0 to 0–10 for the editing bar, e.g. 1.55 gives 5; skipped
                // when the change came from the bar.
                getEditingBar().setZoomScale(((zoomScale - 1.0f) * 10.0f).toInt())
            }
        }
    }

    /**
     * lastFrame is set here because onScrollChanged may be suppressed during scrollTo.
     */
    fun scrollToPosition(position: Float, noOnScrollChangeAction: Boolean) {
        setNoOnScrollChangedAction(noOnScrollChangeAction)
        scrollTo(position.toInt(), 0)
        lastFrame = scrollXToFrame(position.toInt())
        setNoOnScrollChangedAction(false)
    }

    fun beginScale(currentSpan: Float) {
        isScaling.set(true)
        scaleStartSpan = currentSpan
    }

    /**
     * Claims the gesture from children only after horizontal travel exceeds touch slop. Leftward
     * moves return false once lastFrame reaches sizeInFrame or a positive limit.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x.toInt().toFloat()
                dragging = false
                // A copy is needed because the framework recycles the event after dispatch.
                pendingDownEvent = MotionEvent.obtain(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = (ev.x - touchDownX).toInt()
                if (dx < 0) {
                    if (lastFrame >= sizeInFrame) return false
                    if (recordingLimitInFrame > 0 && lastFrame >= recordingLimitInFrame) return false
                }
                if (!dragging) {
                    if (abs(dx) > touchSlop) {
                        dragging = true
                        // Replay the stored down event so the scroll starts from the original touch point.
                        pendingDownEvent?.let {
                            onTouchEvent(it)
                            it.recycle()
                            pendingDownEvent = null
                        }
                        // Returning true sends the rest of the gesture to onTouchEvent.
                        return true
                    }
                } else {
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchDownX = 0f
                dragging = false
                pendingDownEvent?.recycle(); pendingDownEvent = null
            }
        }
        return false
    }

    override fun onLayout(
        changed: Boolean, l: Int, t: Int, r: Int, b: Int
    ) {
        // Layout can move the scroll position, so scroll handling is suppressed around it.
        setNoOnScrollChangedAction(true)
        super.onLayout(changed, l, t, r, b)
        setNoOnScrollChangedAction(false)
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        previousSpan = detector.previousSpan
        // Uses the detector's previousSpan so handleSpanChange can tell direction.
        handleSpanChange(detector.currentSpan, false)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        beginScale(detector.currentSpan)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        endScaling()
    }

    /**
     * The first change after an end sends onScrollStarted with the previous frame.
     */
    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        if (noOnScrollChangedAction.get()) return

        var startScroll = false
        if (!scrollStarted.get()) {
            scrollStarted.set(true)
            startScroll = true
        }

        // Only horizontal changes at non-negative positions are handled.
        if (l != oldL && l >= 0) {
            if (startScroll) {
                scrollListener?.onScrollStarted(lastFrame)
            }
            var currentFrame = scrollXToFrame(l)
            var offsetFrames = 0
            // Past a positive limit or past sizeInFrame the view scrolls back by offsetFrames and
            // the frame is pinned to that bound; otherwise offsetFrames is the distance from the
            // last reported frame.
            if (recordingLimitInFrame > 0 && currentFrame > recordingLimitInFrame) {
                offsetFrames = abs(currentFrame - recordingLimitInFrame).toInt()
                scrollBy(-offsetFrames, 0)
                currentFrame = recordingLimitInFrame
            } else if (currentFrame > sizeInFrame) {
                offsetFrames = abs(currentFrame - sizeInFrame).toInt()
                scrollBy(-offsetFrames, 0)
                currentFrame = sizeInFrame
            } else {
                offsetFrames = abs(lastFrame - currentFrame).toInt()
            }
            // Reports on the first change, on a frame change, or at the last frame; with lastFrame
            // 10 and currentFrame 10 short of the end, nothing is reported.
            if (!(lastFrame != -1L && offsetFrames < 1 && currentFrame != sizeInFrame)) {
                scheduleScrollEnd()
                notifyTimelineFrame(l, currentFrame)
            }

            if (lastFrame != -1L && offsetFrames < 1 && currentFrame != sizeInFrame) {
                return
            }
            lastFrame = currentFrame
            scrollListener?.onScrollStopped(currentFrame)
        }
    }

    /**
     * Tracks whether a finger is down for checkScrollEnd, then feeds the scale detector and the
     * scroll view. It returns the detector's result rather than super's.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchReleased = false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchReleased = true
            }

            else -> {}
        }
        val result = scaleGestureDetector.onTouchEvent(ev)
        super.onTouchEvent(ev)
        return result
    }

    fun setNoOnScrollChangedAction(b: Boolean) {
        noOnScrollChangedAction.set(b)
    }

    fun setScrollListener(listener: OnTimelineScrollListener?) {
        scrollListener = listener
    }

    /**
     * Stops a running fling: a zero-distance scroll replaces the scroller's animation.
     */
    fun stopScroll() {
        smoothScrollBy(0, 0)
    }
}
