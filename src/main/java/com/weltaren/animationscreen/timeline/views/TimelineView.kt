/*
 * Builds and drives a horizontally scrolling timeline out of views created in code. A graphics
 * row, a sound row and a time-axis row are stacked in a LinearLayout inside a TimelineScrollView.
 * Frame indicators, selection boxes, a selection overlay, an editing bar and a recording-lock
 * layer sit around them in a RelativeLayout root. Every frame position becomes pixels as
 * originOffset plus frame times pixelsPerFrame, so subtrack views, labels, rate overlays and the
 * lock layer stay aligned when they are laid out again after a change. Scroll events pass through
 * a CompositeScrollListener to the editing bar and, only while a selection is active, to this
 * class. seekToFrame clamps to the recording limit and posts the scroll, label relayout and
 * selection refresh to the scroll view's queue.
 */
package com.weltaren.animationscreen.timeline.views

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RelativeLayout.BELOW
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import com.evnenor.cloudservices.billing.SubscriptionDialogUtility
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.TimelineEditToolbarBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.dialogs.EditTimelineCustomDialog
import com.evnenor.tools.timelinetool.views.TimelineSubtrackViewsContainer
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.TimeUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.timeline.OnInAreaTouchListener
import com.weltaren.animationscreen.timeline.OnTimelineScrollListener
import com.weltaren.animationscreen.timeline.TimeLineGraphicViewFactory
import com.weltaren.animationscreen.timeline.interfaces.ILockButtonsBuilder
import com.weltaren.animationscreen.timeline.interfaces.ITimelineView
import com.weltaren.animationscreen.timeline.interfaces.OnTimelineChangedListener
import com.weltaren.animationscreen.timeline.utility.getTimeRateLabelRes
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.common.getPackedInt
import com.weltaren.whiteboard.sdk.api.recording.Subtrack
import com.weltaren.whiteboard.sdk.source.wrappers.SubtrackChangeType
import com.weltaren.whiteboard.sdk.source.wrappers.SubtrackObjectType
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max

/**
 * The width argument is the starting view width in pixels, and recLengthInFrames is the starting
 * recording length. isTryItNow only chooses the unlock button text. The class registers itself as
 * a scroll listener in setSelectionMode and removes itself in endSelection, so its scroll
 * callbacks run only while a selection is active.
 */
class TimelineView(
    context: Context,
    width: Int,
    recLengthInFrames: Long,
    lockButtonsBuilder: ILockButtonsBuilder,
    isTryItNow: Boolean
) : ITimelineView, OnTimelineScrollListener {

    /**
     * Pixel height of the time-axis row, read from a dimension resource in init.
     */
    private var timeAxleHeight: Int = 0
    /**
     * Compared against the recording limit in frames to show the lock layer; addSoundView also
     * refuses sound views that end after this frame.
     */
    private var recordingLengthFrames: Long = 0
    /**
     * Pixel width given to each of the three row containers, computed by framesToPixels from the
     * recording length.
     */
    private var timelineWidth: Int = 0

    /**
     * Pixel width of one time label, which is one second on the axis; setScrollOffset writes it.
     */
    private var labelWidth: Int = 0
    /**
     * Written by setZoomLevel; every frame-to-pixel conversion in this class multiplies by it.
     */
    private var pixelsPerFrame = 0.0f

    /**
     * Width of the scroll view, equal to viewWidth minus sidePadding and two edge margins, e.g.
     * 1000 - 68 - 2*16 = 900.
     */
    private var contentViewWidth: Int = 0
    /**
     * Half of contentViewWidth; both frame indicators are centred here, so the frame under them is
     * the current frame.
     */
    private var centerX: Int = 0

    /**
     * Written by setTrackHeight; it is the pixel span that addTimeLabels fills with labels.
     */
    private var contentWidth: Int = 0
    /**
     * contentWidth divided by labelWidth with integer division, e.g. 2100 / 120 = 17;
     * layoutTimeLabels and relabelTimeAxis only touch this many labels.
     */
    private var labelsCount: Int = 0
    private var viewWidth: Int = 0
    private var initialLabelWidth: Int = 0
    private var rowHeight: Int = 0
    private var framePadding: Int = 0
    /**
     * Left margin of the scroll view inside the root; indicator margins add it back to convert
     * scroll-view x into root x.
     */
    private var edgeMargin: Int = 0

    /**
     * Padding kept beside the timeline while the lock buttons are shown; togglePadding switches
     * sidePadding between this value and 0.
     */
    private var fullSidePadding: Int = 0
    private var sidePadding: Int = 0
    /**
     * Root-layout left margin of the red indicator; the selection overlay is positioned relative
     * to it.
     */
    private var redFrameLeftMargin: Int = 0
    /**
     * Scroll position captured by setSelectionMode; updateSelectionOverlay subtracts the current
     * scrollX from it to get the shift since the selection started.
     */
    private var scrollXAtSelectionStart: Int = 0
    /**
     * Full widths of the two selection boxes, measured with zero margins in
     * updateSelectionBoxLayout; they cap how far a box can grow during a selection.
     */
    private var rightSelectionWidth: Int = 0
    private var leftSelectionWidth: Int = 0
    /**
     * True between setSelectionMode and endSelection; seekToFrame and the global layout callback
     * in updateViewWidth refresh the overlay only while it is set.
     */
    private var selecting: Boolean = false
    /**
     * Pixel offset added to every frame position inside the rows; init sets it to half a label
     * width through setTimelineHeight.
     */
    private var originOffset: Int = 0
    /**
     * Last frame given to seekToFrame, after clamping to the recording limit.
     */
    private var currentFrame: Long = 0
    /**
     * Any value of zero or below means no limit: seeks are not clamped and the lock layer stays
     * hidden.
     */
    private var recordingLimitMs: Long = -1

    private lateinit var mainTimeLineViewContainer: LinearLayout
    private lateinit var timeAxleViewContainer: TimelineSubtrackViewsContainer
    private lateinit var graphicViewContainer: TimelineSubtrackViewsContainer
    private lateinit var soundViewContainer: TimelineSubtrackViewsContainer
    private lateinit var rightSelectionBox: View
    private lateinit var leftSelectionBox: View
    private lateinit var recordingLockedLayout: FrameLayout
    private lateinit var redFrameIndicatorView: View
    private lateinit var frameIndicatorView: View

    /**
     * Non-null from showEditTimelineDialog until endSelection; onScrollMoved and togglePadding
     * read it.
     */
    private var editDialog: EditTimelineCustomDialog? = null

    /**
     * Top-level view of the whole timeline; the caller adds it to its own hierarchy.
     */
    internal val rootLayout: RelativeLayout = RelativeLayout(context).apply { id = R.id.ft }

    /**
     * Three density-independent pixels in px; overlapping subtrack views are pushed down by
     * multiples of it.
     */
    private val tickSpacing: Float
    private val timelineContent: FrameLayout
    /**
     * Every SoundSubtrackView made by createSoundSubtrackView, whether or not it was added to the
     * container; hasSubtrackAt searches it and clearSoundViews empties it.
     */
    private val soundSubtrackViews = ArrayList<SoundSubtrackView>()
    private val scrollView: TimelineScrollView
    /**
     * Receives the scroll view's callbacks and fans them out; the editing bar stays registered,
     * this class only while selecting.
     */
    private val scrollListeners = CompositeScrollListener()
    /**
     * Strip in the primary theme colour that starts on the red indicator and follows the scroll
     * during a selection.
     */
    private val selectionOverlay: View
    private val lockButtonsBuilder: ILockButtonsBuilder
    internal val editingBar: TimelineEditingBar
    /**
     * Weak reference to the context; methods that use `?: return` do nothing once it is gone,
     * while those that use `!!` throw.
     */
    private val contextRef = WeakReference(context)

    /**
     * Its store supplies the track lock states and the rate markers used for the speed overlays.
     */
    private val trackEditor = EntryPointAccessors.fromApplication(
        ExplainApplication.getInstance(),
        InjectionEntryPoint::class.java
    ).trackEditor
    /**
     * Its store supplies framesPerSecond and frameDurationInSeconds for every time-to-frame
     * conversion here.
     */
    private val recording = EntryPointAccessors.fromApplication(
        ExplainApplication.getInstance(),
        InjectionEntryPoint::class.java
    ).recording
    /**
     * The user workspace setting in its store decides whether the editing bar is shown.
     */
    private val whiteboardSdk = EntryPointAccessors.fromApplication(
        ExplainApplication.getInstance(),
        InjectionEntryPoint::class.java
    ).whiteboardSdk

    /**
     * Main-looper handler used only for the delayed dialog reshow in onScrollMoved;
     * onScrollStarted clears everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        rowHeight = context.resources.getDimensionPixelSize(R.dimen.v2)
        framePadding = context.resources.getDimensionPixelSize(R.dimen.w2)
        edgeMargin = context.resources.getDimensionPixelSize(R.dimen.C1)
        timeAxleHeight = context.resources.getDimensionPixelSize(R.dimen.C2)
        initialLabelWidth = context.resources.getDimensionPixelSize(R.dimen.E2)
        // labelWidth has to be set here because setZoomLevel below divides it.
        setScrollOffset(initialLabelWidth)
        val arrowHeight = context.resources.getDimensionPixelOffset(R.dimen.S1)

        // Example: rowHeight 60 and framePadding 8 give 60 - 12 = 48, plus an arrowHeight of 10
        // twice gives 68.
        fullSidePadding = (rowHeight - framePadding * 1.5).toInt() + arrowHeight * 2
        sidePadding = fullSidePadding
        // labelWidth is one second wide on the axis, so dividing it by frames per second gives
        // pixels per frame, e.g. 120 px at 30 fps is 4 px per frame. framesPerSecond is a Float,
        // so the remainder is kept.
        setZoomLevel((labelWidth / recording.store.value.framesPerSecond).toFloat())
        viewWidth = width

        // setTrackHeight stores width * 2.1 into contentWidth, e.g. 1000 becomes 2100, the span
        // that receives time labels.
        setTrackHeight((width * 2.1f).toInt())
        // setTimelineHeight stores half a label width into originOffset, e.g. 60 for a 120 px
        // label, so frame 0 sits half a label in from the row start.
        setTimelineHeight(labelWidth / 2)
        contentViewWidth = viewWidth - sidePadding - edgeMargin * 2
        // framesToPixels reads contentViewWidth and originOffset, so it must run after both are
        // set.
        val timeline = framesToPixels(recLengthInFrames)
        recordingLengthFrames = recLengthInFrames
        timelineWidth = timeline

        labelsCount = contentWidth / labelWidth
        centerX = contentViewWidth / 2

        tickSpacing = 3f * (contextRef.get()!!.resources.displayMetrics.density)

        scrollView = TimelineScrollView(contextRef.get()!!).apply {
            timelineView = this@TimelineView
            isFillViewport = true
            overScrollMode = View.OVER_SCROLL_NEVER
            setScrollListener(scrollListeners)
        }
        timelineContent = FrameLayout(contextRef.get()!!)
        scrollView.addView(timelineContent, ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT))

        // Two content rows plus the axis; the indicators, selection boxes, lock layer and rate
        // overlays all use this height.
        val scaleRowHeight = rowHeight * 2 + timeAxleHeight
        // Creates the lateinit rows and indicators that addTimeLabels and the later root-layout
        // steps depend on.
        initTimelineContainers(scaleRowHeight)
        addTimeLabels()

        // Index 0 puts the rows beneath the lock layer and rate overlays that are added to
        // timelineContent later.
        timelineContent.addView(mainTimeLineViewContainer, 0, ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))

        val containerParams = RelativeLayout.LayoutParams(contentViewWidth, WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            leftMargin = edgeMargin
            addRule(BELOW, R.id.xt)
        }
        rootLayout.addView(scrollView, containerParams)

        // Added after the scroll view so both indicators draw above the timeline.
        rootLayout.addView(redFrameIndicatorView)
        rootLayout.addView(frameIndicatorView)

        selectionOverlay = View(context).apply {
            setBackgroundColor(AppThemeUtility.resolveThemeAttr(context, android.R.attr.colorPrimary))
        }
        val overlayWidth = context.resources.getDimensionPixelSize(R.dimen.B2)
        val overlayParams = RelativeLayout.LayoutParams(overlayWidth, scaleRowHeight).apply {
            addRule(BELOW, R.id.xt)
        }
        rootLayout.addView(selectionOverlay, overlayParams)
        selectionOverlay.visibility = View.INVISIBLE

        // Needs redFrameIndicatorView and rootLayout, so it must follow initTimelineContainers and
        // the addView calls above.
        initSelectionBoxes(context, scaleRowHeight)

        rootLayout.setBackgroundResource(R.drawable.F3)
        this.lockButtonsBuilder = lockButtonsBuilder
        lockButtonsBuilder.addLockButtons((rowHeight - framePadding * 1.5).toInt(), arrowHeight, rootLayout)
        lockButtonsBuilder.setTracksLocked(
            trackEditor.store.value.isCanvasTrackLocked,
            trackEditor.store.value.isAudioTrackLocked
        )

        // Copies the geometry into the scroll view. Later, only sizeInFrame, timelineWidth and
        // recordingLimitInFrame are written again, by setRecordingLength and setRecordingLimit;
        // the other fields keep these first values.
        scrollView.frameLengthPixels = pixelsPerFrame
        scrollView.sizeInFrame = recordingLengthFrames
        scrollView.timelineTimeLabelWidth = labelWidth
        scrollView.timelineTimeInitialLabelWidth = initialLabelWidth
        scrollView.timelineTimeLabelsCount = labelsCount
        scrollView.mainPuppetsViewWidth = viewWidth
        scrollView.timelineWidth = timelineWidth

        // editing bar initialization
        val editingLayoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        val editingBinding = TimelineEditToolbarBinding.inflate(LayoutInflater.from(contextRef.get()))
        editingBar = editingBinding.root
        editingBar.setViewBinding(editingBinding)
        editingBar.scrollView = scrollView
        editingBar.graphicViewContainer = graphicViewContainer
        editingBar.soundViewContainer = soundViewContainer
        // The editing bar is hidden in the Simple workspace and shown in every other one.
        val visible = whiteboardSdk.settings.store.value.userWorkspace != UserWorkspace.Simple
        editingBar.visibility = if (visible) View.VISIBLE else View.GONE
        // The editing bar stays registered for the life of this view and gets every scroll
        // callback.
        addScrollListener(editingBar)
        rootLayout.addView(editingBar, editingLayoutParams)

        // recordingLimitMs is still -1 here, so the lock layer starts hidden until
        // setRecordingLimit gives a positive limit.
        initRecordingLockLayout(scaleRowHeight, isTryItNow)

        // Observe rate markers for speed rate overlays
        val activity = context as? androidx.fragment.app.FragmentActivity
        // Only a FragmentActivity can own the observer; distinctUntilChanged means the overlays
        // are redrawn only when the marker list changes, and LiveData delivers only while the
        // activity is active.
        if (activity != null) {
            trackEditor.store.map { it.rateMarkers }
                .distinctUntilChanged()
                .asLiveData().observe(activity) {
                    drawSpeedRateOverlays()
                }
        }
    }

    /**
     * Adds the rows' left margin (contentViewWidth/2 - labelWidth/2), originOffset and the limit's
     * pixel position, which gives the limit frame's x inside timelineContent. Example: 900/2 - 60
     * = 390, plus 60, plus 300 frames * 4 px gives 1650.
     */
    fun getRecordingLockX(recordingLimitMs: Long): Int {
        return (contentViewWidth / 2 - labelWidth / 2) + originOffset +
                (msToFrames(recordingLimitMs) * pixelsPerFrame).toInt()
    }

    /**
     * Builds the hatched layer that covers the timeline from the recording limit onward, with an
     * unlock message and a button that opens the subscription dialog.
     */
    fun initRecordingLockLayout(scaleRowHeight: Int, isTryItNow: Boolean) {
        // recording lock
        recordingLockedLayout = FrameLayout(contextRef.get()!!).apply {
            layout(0, 0, contentViewWidth / 2, scaleRowHeight)
        }
        drawRecordingLockBackground(scaleRowHeight)

        // The view must be added first, because updateLayoutParams needs the default parameters
        // that addView creates.
        timelineContent.addView(recordingLockedLayout)

        recordingLockedLayout.updateLayoutParams<FrameLayout.LayoutParams> {
            height = scaleRowHeight
            width = contentViewWidth / 2
            leftMargin = getRecordingLockX(recordingLimitMs)
        }

        val inflater = LayoutInflater.from(contextRef.get())
        // Inflated without a parent, so the parameters passed to addView below decide its size and
        // gravity.
        val unlockRecordingLayout = inflater.inflate(R.layout.P3, null)
        setupRecordingLockText(unlockRecordingLayout)

        recordingLockedLayout.addView(unlockRecordingLayout, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = contextRef.get()!!.resources.getDimensionPixelSize(R.dimen.H2)
        })
        val button = unlockRecordingLayout.findViewById<Button>(R.id.Ru)!!
        // Only the button text changes here; setupRecordingLockText has already decided whether
        // the button is visible at all.
        if (isTryItNow) {
            button.setText(R.string.X)
        } else {
            button.setText(R.string.si)
        }
        button.setOnClickListener { showSubscriptionDialog() }

        updateRecordingLockVisibility()
        updateRecordingLockLayout()
    }

    /**
     * With Bytebot enabled, the message uses another string and the button is hidden; otherwise
     * the standard message shows next to a visible button.
     */
    fun setupRecordingLockText(unlockRecordingLayout: View) {
        if (BytebotUtility.isBytebotEnabled()) {
            unlockRecordingLayout.findViewById<TextView>(R.id.Hs)!!.apply {
                setText(R.string.Z)
            }
            unlockRecordingLayout.findViewById<Button>(R.id.Ru)!!.apply {
                visibility = View.GONE
            }
        } else {
            unlockRecordingLayout.findViewById<TextView>(R.id.Hs)!!.apply {
                setText(R.string.Hi)
            }
            unlockRecordingLayout.findViewById<Button>(R.id.Ru)!!.apply {
                visibility = View.VISIBLE
            }
        }
    }

    fun updateRecordingLockVisibility() {
        // Example: a 10000 ms limit at 30 fps is 300 frames, so a 299-frame recording hides the
        // layer and a 300-frame one shows it.
        val isVisible = recordingLimitMs > 0 && recordingLengthFrames >= msToFrames(recordingLimitMs)
        recordingLockedLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Reapplies the half-width size, inner margin, padding and button width from resources, so a
     * configuration change picks up new dimensions.
     */
    fun updateRecordingLockLayout() {
        val context = contextRef.get() ?: return
        // Update the width to match half of content view width
        recordingLockedLayout.updateLayoutParams<FrameLayout.LayoutParams> {
            width = contentViewWidth / 2
        }

        // The inflated layout must contain a LinearLayout with this id, with FrameLayout
        // parameters, or the `!!` and the cast throw.
        val innerLayout = recordingLockedLayout.findViewById<LinearLayout>(R.id.Mu)!!
        innerLayout.updateLayoutParams<FrameLayout.LayoutParams> {
            leftMargin = context.resources.getDimensionPixelSize(R.dimen.H2)
        }

        // Update the padding using resources
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.G2)
        innerLayout.setPaddingRelative(
            horizontalPadding,
            innerLayout.paddingTop,
            horizontalPadding,
            innerLayout.paddingBottom
        )

        // Update button max width using resources
        val button = innerLayout.findViewById<Button>(R.id.Ru)!!
        val maxWidth = context.resources.getDimensionPixelSize(R.dimen.F2)
        button.maxWidth = maxWidth

        val screenWidthDp = context.resources.configuration.screenWidthDp

        // Below 600 dp of screen width the content is only centred vertically; at 600 dp or more
        // it is centred both ways.
        if (screenWidthDp < 600) {
            innerLayout.gravity = Gravity.CENTER_VERTICAL
        } else {
            innerLayout.gravity = Gravity.CENTER
        }
    }

    override fun scrollToFrame(currentFrame: Long, noOnScrollChangeAction: Boolean, updateView: Boolean) =
        this.seekToFrame(currentFrame, noOnScrollChangeAction, updateView, null)

    /**
     * Nothing else needs resetting, because the overlap list in addGraphicViews is local to each
     * call.
     */
    fun clearGraphicViews() {
        graphicViewContainer.removeAllViews()
    }

    /**
     * Undoes setSelectionMode. Removing this listener stops scroll callbacks from moving the
     * overlay. The dialog reference is dropped here, but no method is called on the dialog itself.
     */
    fun endSelection() {
        selecting = false
        scrollListeners.removeListener(this)
        rightSelectionBox.visibility = View.INVISIBLE
        leftSelectionBox.visibility = View.INVISIBLE
        selectionOverlay.visibility = View.INVISIBLE
        editDialog = null
        editingBar.setSelectionMode(false)
    }

    /**
     * Clearing soundSubtrackViews as well lets hasSubtrackAt report false again, so addSoundViews
     * can recreate the same ranges.
     */
    fun clearSoundViews() {
        soundViewContainer.removeAllViews()
        soundViewContainer.invalidate()
        soundSubtrackViews.clear()
    }

    /**
     * The view is recorded in soundSubtrackViews before anyone adds it, so hasSubtrackAt counts it
     * even if addSoundView later refuses it. A null array leaves volumeData null.
     */
    fun createSoundSubtrackView(array: List<Float>?, subtrack: Subtrack): SoundSubtrackView {
        val soundView = SoundSubtrackView(contextRef.get()!!)
        soundView.subtrack = subtrack
        soundView.volumeData = array?.toFloatArray()
        soundSubtrackViews.add(soundView)
        return soundView
    }

    fun drawSpeedRateOverlays() {
        val context = contextRef.get() ?: return

        // toList copies the matching children first, so removing them does not change the sequence
        // while it is being iterated.
        timelineContent.children
            .filter { it.tag == "speed_rate_overlay" }
            .toList().forEach { timelineContent.removeView(it) }

        val scaleRowHeight = rowHeight * 2 + timeAxleHeight

        trackEditor.store.value.rateMarkers.forEach { marker ->
            if (marker.rate != TimeRate.Rate1) {
                // contentViewWidth/2 matches the rows' left margin plus originOffset when
                // originOffset is half a label, as init sets it. Example: a marker at frame 100
                // with 50 frames at 4 px gives left 450 + 400 = 850 and width 200.
                val leftPx = contentViewWidth / 2 + (marker.frameRange.location * pixelsPerFrame).toInt()
                val widthPx = (marker.frameRange.length * pixelsPerFrame).toInt()
                FrameLayout(context).apply {
                    tag = "speed_rate_overlay"
                    // Only Rate2, Rate4, Rate8 and Rate16 have colours, so a marker with any other
                    // non-Rate1 rate gets no overlay: the addView call sits inside this let.
                    rateColors[marker.rate]?.let { colorId ->
                        setBackgroundColor(context.getColor(colorId))
                        // Create a text view with the appropriate string resource
                        TextView(context).apply {
                            text = context.getString(marker.rate.getTimeRateLabelRes())
                            setTextColor(Color.WHITE)
                            textSize = context.resources.getDimension(R.dimen.A2)
                        }.let { textView ->
                            addView(textView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
                        }
                        val params = FrameLayout.LayoutParams(widthPx, scaleRowHeight).apply { leftMargin = leftPx }
                        timelineContent.addView(this, params)
                    }
                }
            }
        }
    }

    /**
     * The right box runs from the red indicator's right edge to the parent's right edge. A 1x1
     * mirror view lies left of the right box, and the left box runs from the parent's left edge to
     * the mirror.
     */
    fun initSelectionBoxes(context: Context, itemHeight: Int) {
        rightSelectionBox = View(context).apply {
            id = R.id.yn
            setBackgroundColor(context.getColor(R.color.Z))
        }
        val rightBoxParams = RelativeLayout.LayoutParams(MATCH_PARENT, itemHeight).apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            addRule(RelativeLayout.RIGHT_OF, R.id.Wm)
            addRule(BELOW, R.id.xt)
        }
        rootLayout.addView(rightSelectionBox, rightBoxParams)

        val mirror = View(context).apply {
            id = R.id.Nj
        }
        val mirrorParams = RelativeLayout.LayoutParams(1, 1).apply {
            addRule(RelativeLayout.LEFT_OF, R.id.yn)
        }
        // Align mirror to right edge minus redIndicatorView width once laid out
        redFrameIndicatorView.post {
            (mirror.layoutParams as RelativeLayout.LayoutParams).apply {
                // The mirror's right edge is the indicator's right edge minus (width - 1), and the
                // mirror is 1 px wide, so the left box ends at the indicator's left edge; e.g. a
                // 12 px indicator gives rightMargin 11.
                rightMargin = redFrameIndicatorView.width - 1
            }
        }
        rootLayout.addView(mirror, mirrorParams)

        // Left side box
        leftSelectionBox = View(context).apply {
            setBackgroundColor(context.getColor(R.color.Z))
        }
        val leftBoxParams = RelativeLayout.LayoutParams(MATCH_PARENT, itemHeight).apply {
            addRule(RelativeLayout.LEFT_OF, R.id.Nj)
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            addRule(BELOW, R.id.xt)
        }
        rootLayout.addView(leftSelectionBox, leftBoxParams)

        updateSelectionBoxLayout(false)
    }

    /**
     * Both boxes are shown with zero margins and a layout is requested. One post later their full
     * widths are recorded as the most they can grow, and they are hidden again. With refreshLayout
     * true, the overlay is then reapplied against the new widths.
     */
    fun updateSelectionBoxLayout(refreshLayout: Boolean) {
        rightSelectionBox.visibility = View.VISIBLE
        leftSelectionBox.visibility = View.VISIBLE
        (rightSelectionBox.layoutParams as RelativeLayout.LayoutParams).rightMargin = 0
        (leftSelectionBox.layoutParams as RelativeLayout.LayoutParams).leftMargin = 0
        rootLayout.requestLayout()
        rootLayout.post {
            rightSelectionWidth = rightSelectionBox.width
            leftSelectionWidth = leftSelectionBox.width
            rightSelectionBox.visibility = View.INVISIBLE
            leftSelectionBox.visibility = View.INVISIBLE
            if(refreshLayout) {
                updateSelectionOverlay()
            }
        }
    }

    /**
     * Builds the three rows and both indicators. Their sizes come from timelineWidth, rowHeight
     * and centerX, so those fields must already be set.
     */
    fun initTimelineContainers(scaleRowHeight: Int) {
        mainTimeLineViewContainer = LinearLayout(contextRef.get()!!).apply {
            isScrollContainer = true
            orientation = LinearLayout.VERTICAL
        }

        // Each row gets a fixed small id: 1 for graphics, 2 for sound, 3 for the time axis.
        graphicViewContainer =
            TimelineSubtrackViewsContainer(contextRef.get()!!).apply { id = 1 }
        soundViewContainer =
            TimelineSubtrackViewsContainer(contextRef.get()!!).apply { id = 2 }
        timeAxleViewContainer =
            TimelineSubtrackViewsContainer(contextRef.get()!!).apply { id = 3 }

        frameIndicatorView = View(contextRef.get()!!)
        val indicatorWidth =
            contextRef.get()!!.resources.getDimensionPixelSize(R.dimen.s2)
        val indicatorParams = RelativeLayout.LayoutParams(indicatorWidth, scaleRowHeight).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            // centerX plus edgeMargin turns the scroll view's centre into root coordinates, e.g.
            // 450 - 2 + 16 = 464 for a 4 px indicator.
            leftMargin = centerX - (indicatorWidth / 2) + edgeMargin
            addRule(BELOW, R.id.xt)
        }
        frameIndicatorView.setBackgroundColor(contextRef.get()!!.getColor(R.color.Q))
        frameIndicatorView.layoutParams = indicatorParams

        redFrameIndicatorView = View(contextRef.get()!!).apply {
            id = R.id.Wm
            alpha = 0.85f
        }
        val redFrameWidth = contextRef.get()?.resources?.getDimensionPixelSize(R.dimen.u2) ?: 0
        val redIndicatorParams = RelativeLayout.LayoutParams(redFrameWidth, scaleRowHeight).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            redFrameLeftMargin = centerX - (redFrameWidth / 2) + edgeMargin
            leftMargin = redFrameLeftMargin
            topMargin = contextRef.get()!!.resources.getDimensionPixelSize(R.dimen.t2)
            addRule(BELOW, R.id.xt)
        }
        redFrameIndicatorView.setBackgroundResource(R.drawable.i4)
        redFrameIndicatorView.layoutParams = redIndicatorParams

        // The same LayoutParams object is passed for the graphic row and the sound row, so a
        // change made through either one applies to both.
        val graphicParams = LinearLayout.LayoutParams(timelineWidth, rowHeight)
        // These layout calls only give the rows bounds before the first layout pass; later passes
        // position them by their parameters.
        graphicViewContainer.layout(0, 0, timelineWidth, rowHeight)
        soundViewContainer.layout(0, rowHeight, timelineWidth, rowHeight * 2)
        timeAxleViewContainer.layout(0, rowHeight * 2, timelineWidth, scaleRowHeight)
        // With originOffset at half a label, frame 0 lands at centerX inside the content, under
        // the indicators when scrollX is 0; scrolling by frame * pixelsPerFrame then brings that
        // frame under them.
        graphicParams.leftMargin = centerX - labelWidth / 2

        mainTimeLineViewContainer.addView(graphicViewContainer, graphicParams)
        mainTimeLineViewContainer.addView(soundViewContainer, graphicParams)

        val axleParams = LinearLayout.LayoutParams(timelineWidth, timeAxleHeight).apply {
            leftMargin = graphicParams.leftMargin
        }
        mainTimeLineViewContainer.addView(timeAxleViewContainer, axleParams)
    }

    /**
     * Adds one label per second, each labelWidth wide, until the running position reaches
     * contentWidth; e.g. 2100 and 120 give positions 0 to 2040, so 18 labels. labelWidth must be
     * positive or the position never advances.
     */
    fun addTimeLabels() {
        var seconds = 0
        var position = 0
        while (position < getContentWidth()) {
            val label = TextView(contextRef.get()!!)
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, contextRef.get()!!.resources.getDimensionPixelSize(R.dimen.D2).toFloat())
            label.gravity = Gravity.CENTER_HORIZONTAL
            label.text = TimeUtility.formatSecondsAsTime(seconds.toLong())
            label.setTextColor(
                AppThemeUtility.resolveThemeAttr(label.context, com.google.android.material.R.attr.o)
            )
            // addView with a width and a height: one label wide and 70% of the axis height.
            timeAxleViewContainer.addView(label, getLabelWidth(), (timeAxleHeight * 0.7f).toInt())
            seconds++
            position += getLabelWidth()
        }
    }

    fun getCurrentFrame(): Long = this.currentFrame

    fun getOriginOffset(): Int = originOffset

    fun getFrameIndicatorView(): View = this.frameIndicatorView

    fun getPixelsPerFrame(): Float = this.pixelsPerFrame

    fun getGraphicViewContainer(): TimelineSubtrackViewsContainer = graphicViewContainer

    fun getRootLayout(): RelativeLayout = this.rootLayout

    fun getRecordingLength(): Long = this.recordingLengthFrames

    fun getSoundViewContainer(): TimelineSubtrackViewsContainer = soundViewContainer

    fun getContentWidth(): Int = this.contentWidth

    fun getEditingBar(): TimelineEditingBar = this.editingBar

    fun getLabelWidth(): Int = labelWidth

    /**
     * The editing bar's view model needs the activity, so this is called after construction and
     * before the bar is used.
     */
    fun attachToActivity(activity: FragmentActivity) {
        editingBar.initViewModel(activity)
    }

    /**
     * Moves the reused labels so they cover the area around currentFrame, without scrolling. They
     * start one whole-label-rounded view width before the current second. Example at 30 fps, 4 px
     * per frame, 120 px labels, view width 1000, frame 900: 30 s, fixed width 960, newLabelX 3600
     * - 960 = 2640, first label 22, and second 30 lands at 3600.
     */
    override fun setCurrentFrame(currentFrame: Long) {
        val pixelsPerFrame = getPixelsPerFrame()
        val globalSecFloat = currentFrame.toFloat() * recording.store.value.frameDurationInSeconds.toFloat()
        val globalSecInt = globalSecFloat.toInt()
        val fractionalOffsetPx = (globalSecFloat - globalSecInt) * getLabelWidth().toFloat()
        val fixedTimelineWidth = (viewWidth / getLabelWidth()) * getLabelWidth()
        val globalTimeWidth = pixelsPerFrame * currentFrame

        var newLabelX = globalTimeWidth - (fixedTimelineWidth + fractionalOffsetPx)
        var newLabelNum = globalSecInt - fixedTimelineWidth / getLabelWidth()
        // Stops the label run, which is contentWidth long, from starting after timelineWidth -
        // contentWidth. It moves back by whole labels so the second numbers still match their
        // positions; negative results are then clamped to 0.
        if (newLabelX >= timelineWidth - getContentWidth()) {
            val posOffset = (newLabelX.toInt() - (timelineWidth - getContentWidth())) / getLabelWidth()
            newLabelX -= (getLabelWidth() * posOffset).toFloat()
            newLabelNum -= posOffset
        }
        if (newLabelX < 0) newLabelX = 0f
        if (newLabelNum < 0) newLabelNum = 0

        layoutTimeLabels(newLabelX.toInt(), newLabelNum)
    }

    /**
     * Truncates toward zero, e.g. 1050 ms at 30 fps is 31.5 and becomes 31 frames.
     */
    fun msToFrames(recordingLimitMs: Long) = (recordingLimitMs / 1_000f * recording.store.value.framesPerSecond).toInt()

    /**
     * Places the first labelsCount labels side by side from newLabelPosition, numbered one second
     * apart. A missing child is skipped without advancing the position or the number.
     */
    fun layoutTimeLabels(newLabelPosition: Int, newLabelNumber: Int) {
        var labelNumber = newLabelNumber
        var offset = 0
        for (i in 0 until labelsCount) {
            val labelView = timeAxleViewContainer.getChildAt(i) as TextView? ?: continue
            val left = newLabelPosition + offset

            labelView.layout(left, 0, left + getLabelWidth(), timeAxleHeight)
            labelView.text = TimeUtility.formatSecondsAsTime(labelNumber.toLong())

            val context = labelView.context
            // Colour and gravity are set again because labels rebuilt by relabelTimeAxis are
            // created without them.
            labelView.setTextColor(AppThemeUtility.resolveThemeAttr(context, com.google.android.material.R.attr.o))
            labelView.gravity = Gravity.CENTER_HORIZONTAL
            labelNumber++
            offset += getLabelWidth()
        }
    }

    /**
     * Stores pixels per frame only; nothing is laid out again here.
     */
    override fun setZoomLevel(zoomLevel: Float) {
        this.pixelsPerFrame = zoomLevel
    }

    /**
     * Stores the value into contentWidth, the label span, and changes no view height.
     */
    override fun setTrackHeight(contentWidth: Int) {
        this.contentWidth = contentWidth
    }

    /**
     * Stores the value into originOffset, the pixel offset of frame 0 inside the rows.
     */
    override fun setTimelineHeight(timeAxleHeight: Int) {
        originOffset = timeAxleHeight
    }

    /**
     * setRecordingLimit re-seeks the current frame and moves the lock layer after the posted
     * scroll; the two calls after it re-check visibility and resources right away.
     */
    fun refreshLayout() {
        setRecordingLimit(recordingLimitMs)
        updateRecordingLockVisibility()
        updateRecordingLockLayout()
    }

    /**
     * Recomputes the scroll view width and the centre, then moves both indicators. Their margins
     * use measured widths, which are 0 before the first layout.
     */
    fun updateViewWidth(newWidth: Int) {
        viewWidth = newWidth
        contentViewWidth = newWidth - sidePadding - edgeMargin * 2
        scrollView.layoutParams.width = contentViewWidth
        centerX = contentViewWidth / 2

        (frameIndicatorView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = centerX - frameIndicatorView.width / 2 + edgeMargin
        }

        redFrameLeftMargin = centerX - redFrameIndicatorView.width / 2 + edgeMargin
        (redFrameIndicatorView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = redFrameLeftMargin
        }

        // One-shot listener: after the next layout pass it remeasures the selection boxes,
        // refreshing the overlay if a selection is active, redraws the rate overlays and then
        // unregisters itself.
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updateSelectionBoxLayout(selecting)
                drawSpeedRateOverlays()
                getRootLayout().viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Recomputes timelineWidth and the row margins from the new contentViewWidth; labelsCount
        // and contentWidth are left as they were.
        setRecordingLength(recordingLengthFrames)
        refreshLayout()
    }

    /**
     * Rebuilds the label views at the given width, then re-lays the subtrack views, the lock layer
     * and the rate overlays with the current pixelsPerFrame. The labelWidth field itself is not
     * changed.
     */
    override fun setLabelWidth(particleWidth: Int) {
        relabelTimeAxis(particleWidth)
        layoutGraphicViews()
        layoutSoundViews()
        refreshLayout()
        drawSpeedRateOverlays()
    }

    /**
     * Stores the value into labelWidth, which sets label width, row margins and the lock position.
     */
    override fun setScrollOffset(labelWidth: Int) {
        this.labelWidth = labelWidth
    }

    /**
     * Only the reference changes; the new view is not added to the root layout here.
     */
    fun setIndicatorView(frameIndicatorView: View) {
        this.frameIndicatorView = frameIndicatorView
    }

    fun setGraphicViewContainer(graphicViewContainer: TimelineSubtrackViewsContainer) {
        this.graphicViewContainer = graphicViewContainer
    }

    /**
     * Updates the length, the scroll view and the lock visibility, then resizes all three rows.
     * Scroll-change callbacks are switched off around the resize and back on after it.
     */
    override fun setRecordingLength(recLengthInFrames: Long) {
        recordingLengthFrames = recLengthInFrames
        scrollView.sizeInFrame = recLengthInFrames
        updateRecordingLockVisibility()

        // framesToPixels adds half the content width and originOffset to the frames' pixels, so
        // the row plus its left margin ends exactly at frame length in pixels plus
        // contentViewWidth. Example: 300 frames at 4 px gives 1200 + 450 + 60 = 1710, and 1710 +
        // 390 = 2100 = 1200 + 900, so the last frame can still scroll under the centre indicators.
        val timeline = framesToPixels(recLengthInFrames)
        timelineWidth = timeline
        scrollView.timelineWidth = timeline
        setNoScrollCallback(true)

        // These casts need LinearLayout parameters, which the rows only get from
        // initTimelineContainers or from a caller that supplies such containers.
        val graphicParams = graphicViewContainer.layoutParams as LinearLayout.LayoutParams
        graphicParams.width = timeline
        graphicParams.leftMargin = contentViewWidth / 2 - getLabelWidth() / 2
        graphicViewContainer.layoutParams = graphicParams

        val soundParams = soundViewContainer.layoutParams as LinearLayout.LayoutParams
        soundParams.width = timeline
        soundParams.leftMargin = contentViewWidth / 2 - getLabelWidth() / 2
        soundViewContainer.layoutParams = soundParams

        val timeAxleParams = timeAxleViewContainer.layoutParams as LinearLayout.LayoutParams
        timeAxleParams.width = timeline
        timeAxleParams.leftMargin = contentViewWidth / 2 - getLabelWidth() / 2
        timeAxleViewContainer.layoutParams = timeAxleParams

        setNoScrollCallback(false)
    }

    fun setSoundViewContainer(soundViewContainer: TimelineSubtrackViewsContainer) {
        this.soundViewContainer = soundViewContainer
    }

    fun setNoScrollCallback(noOnScrollChangedAction: Boolean) {
        scrollView.setNoOnScrollChangedAction(noOnScrollChangedAction)
    }

    fun setMainTimeLineContainer(mainTimeLineContainer: LinearLayout) {
        mainTimeLineViewContainer = mainTimeLineContainer
    }

    /**
     * Null and duplicate listeners are ignored by CompositeScrollListener.
     */
    fun addScrollListener(listener: OnTimelineScrollListener) {
        scrollListeners.addListener(listener)
    }

    fun removeScrollListener(listener: OnTimelineScrollListener) {
        scrollListeners.removeListener(listener)
    }

    fun getMainTimeLineContainer(): LinearLayout = mainTimeLineViewContainer

    fun stopScroll() {
        scrollView.stopScroll()
    }

    /**
     * Creates one view per subtrack through the factory; the result must be a SubtrackView or the
     * cast throws. Subtrack views that overlap earlier views from the same call are moved down so
     * they stay visible.
     */
    fun addGraphicViews(subtracks: List<Subtrack>) {
        val context = contextRef.get() ?: return
        val addedFrames = ArrayList<Rect>()

        for (subtrack in subtracks) {
            // create views
            val graphicView = TimeLineGraphicViewFactory.createSubtrackView(context, subtrack) as SubtrackView
            graphicView.apply {
                // Colour is applied only to drawing, eraser and text objects and to size changes,
                // and only when the subtrack has a colour.
                if (subtrack.objectType == SubtrackObjectType.Drawing ||
                    subtrack.objectType == SubtrackObjectType.Eraser ||
                    subtrack.objectType == SubtrackObjectType.Text ||
                    subtrack.changeType == SubtrackChangeType.Size
                ) {
                    subtrack.color?.let { setColor(it.getPackedInt()) }
                }
            }
            // measure & layout
            val graphicViewWidth = if (subtrack.changeType == SubtrackChangeType.VisibilityHide ||
                subtrack.changeType == SubtrackChangeType.VisibilityShow
            ) {
                // Show and hide markers get a fixed pixel width; every other subtrack is its frame
                // length times pixelsPerFrame wide.
                context.resources.getDimensionPixelSize(R.dimen.x2)
            } else {
                (subtrack.visualRange.length * this.pixelsPerFrame).toInt()
            }
            // Example: location 100, 4 px per frame and originOffset 60 give a start of 460.
            val startPx = originOffset + (subtrack.visualRange.location * this.pixelsPerFrame).toInt()
            val topPx = framePadding
            val rightPx = originOffset + (subtrack.visualRange.location * this.pixelsPerFrame + graphicViewWidth).toInt()
            val bottomPx = (rowHeight - (framePadding * 0.5)).toInt()

            val viewRect = Rect(startPx, topPx, rightPx, bottomPx)

            // Counts earlier views from this call whose rectangles intersect this one; modulo 4
            // the count repeats, so the fifth overlapping view returns to the top row.
            val overlaps = addedFrames.count { viewRect.intersect(it) }
            val step = overlaps % 4
            addedFrames.add(viewRect)

            // Example at density 2: tickSpacing is 6, so two overlaps push the top down 12 px.
            val finalTop = topPx + (step * tickSpacing).toInt()
            graphicView.layout(startPx, finalTop, rightPx, bottomPx)

            graphicViewContainer.addView(graphicView)
        }
    }

    /**
     * Recomputes only the horizontal bounds from the current pixelsPerFrame and originOffset; top
     * and bottom are kept, so the overlap staggering stays.
     */
    fun layoutGraphicViews() {
        for (i in 0 until graphicViewContainer.childCount) {
            val graphicView = graphicViewContainer.getChildAt(i) as SubtrackView? ?: continue
            val subtrack = graphicView.subtrack
            val startPx = originOffset + (subtrack.visualRange.location * this.pixelsPerFrame).toInt()
            // Visibility markers keep the fixed width that addGraphicViews gave them.
            val right = if (subtrack.changeType == SubtrackChangeType.VisibilityHide ||
                subtrack.changeType == SubtrackChangeType.VisibilityShow
            ) {
                startPx + graphicView.context.resources.getDimensionPixelSize(R.dimen.x2)
            } else {
                originOffset +
                    ((subtrack.visualRange.location.toInt() + subtrack.visualRange.length.toInt()) * this.pixelsPerFrame).toInt()
            }

            graphicView.layout(startPx, graphicView.top, right, graphicView.bottom)
        }
    }

    /**
     * Like layoutGraphicViews for the sound row; every child must be a SoundSubtrackView or the
     * cast throws.
     */
    fun layoutSoundViews() {
        for (i in 0 until soundViewContainer.childCount) {
            val soundView = soundViewContainer.getChildAt(i) as SoundSubtrackView? ?: continue
            val subtrack = soundView.subtrack
            val startPx = originOffset + (subtrack.visualRange.location * this.pixelsPerFrame).toInt()
            val right = originOffset +
                    ((subtrack.visualRange.location.toInt() + subtrack.visualRange.length.toInt()) * this.pixelsPerFrame).toInt()

            soundView.layout(startPx, soundView.top, right, soundView.bottom)
        }
    }

    /**
     * Skips any subtrack whose start and end frames match an already created sound view, so
     * calling this twice with the same list adds nothing new.
     */
    fun addSoundViews(tracks: List<Subtrack>) {
        if (tracks.isNotEmpty()) {
            for (audioSubtrack in tracks) {
                if (!hasSubtrackAt(
                        audioSubtrack.visualRange.location.toInt(),
                        audioSubtrack.visualRange.length.toInt()
                    )
                ) {
                    val soundViewGroup = createSoundSubtrackView(
                        audioSubtrack.audioWaveformData,
                        audioSubtrack
                    )

                    addSoundView(soundViewGroup)
                }
            }
        }
    }

    /**
     * Matches only identical start and end frames; e.g. with 100 to 150 already present, (100, 50)
     * is true and (100, 40) is false.
     */
    fun hasSubtrackAt(startFrame: Int, framesNumber: Int): Boolean {
        if (soundSubtrackViews.isEmpty()) {
            return false
        }
        for (soundGroup in soundSubtrackViews) {
            if (soundGroup.subtrack.visualRange.location.toInt() == startFrame &&
                soundGroup.subtrack.visualRange.location.toInt() +
                soundGroup.subtrack.visualRange.length.toInt() == startFrame + framesNumber
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Adds the view once; isDrawn blocks repeats. A view that ends after recordingLengthFrames is
     * left undrawn, e.g. 280 + 30 > 300, so a later call after the recording grows can still add
     * it.
     */
    fun addSoundView(sgv: SoundSubtrackView) {

        if (!sgv.isDrawn &&
            sgv.subtrack.visualRange.location + sgv.subtrack.visualRange.length <= recordingLengthFrames
        ) {
            val startPx = originOffset + (sgv.subtrack.visualRange.location * this.pixelsPerFrame).toInt()
            val topPx = (framePadding * 0.5).toInt()
            val right = originOffset +
                    ((sgv.subtrack.visualRange.location + sgv.subtrack.visualRange.length) * this.pixelsPerFrame).toInt()
            val bottom = (rowHeight - framePadding)

            val viewRect = Rect(startPx, topPx, right, bottom)

            var count = 0
            // Unlike addGraphicViews, this counts every sound view already in the container, not
            // only those from one call.
            soundViewContainer.children
                .filterIsInstance<SoundSubtrackView>()
                .forEach { view ->
                    val rectLeft = originOffset + (view.subtrack.visualRange.location * this.pixelsPerFrame).toInt()
                    val rectTop = (framePadding * 0.5).toInt()
                    val rectRight =
                        originOffset + ((view.subtrack.visualRange.location + view.subtrack.visualRange.length) * this.pixelsPerFrame).toInt()
                    val rectBottom = rowHeight - framePadding

                    if (viewRect.intersect(Rect(rectLeft, rectTop, rectRight, rectBottom))) {
                        count++
                    }
                }

            val adjustedTop = topPx + (count % 4 * tickSpacing).toInt()
            sgv.layout(startPx, adjustedTop, right, bottom)

            soundViewContainer.addView(sgv)
            sgv.isDrawn = true
        }
    }

    override fun onScrollStarted(recFrame: Long) {
        // Cancels any dialog reshow still queued by onScrollMoved, so the dialog does not reappear
        // in the middle of a scroll.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onScrollStopped(recFrame: Long) {
        // Like the other two callbacks, this only arrives while a selection is active, because
        // this class is registered only then.
        updateSelectionOverlay()
    }

    /**
     * Each move queues a 250 ms reshow of the dialog if it is still added; several moves can queue
     * several, and the next scroll start clears them.
     */
    override fun onScrollMoved(recFrame: Long) {
        editingBar.updateButtonStates()
        editDialog?.setReopenEnabled(true)
        handler.postDelayed({
            if (editDialog?.isAdded == true) {
                editDialog?.showWhenLaidOut()
            }
        }, 250)
    }

    /**
     * The shift is positive when the view has scrolled back toward earlier frames. The overlay
     * moves by the shift from the red indicator. The box on that side grows from the indicator to
     * the overlay, and the overlay hides once the box reaches its full measured width.
     */
    fun updateSelectionOverlay() {
        val actualScrollX = scrollXAtSelectionStart - scrollView.scrollX
        val isShifted = actualScrollX > 0

        leftSelectionBox.visibility = if (isShifted) View.INVISIBLE else View.VISIBLE
        rightSelectionBox.visibility = if (isShifted) View.VISIBLE else View.INVISIBLE

        (selectionOverlay.layoutParams as RelativeLayout.LayoutParams).apply {
            leftMargin = redFrameLeftMargin + actualScrollX
        }

        if (isShifted) {
            (rightSelectionBox.layoutParams as RelativeLayout.LayoutParams).rightMargin =
                max(0, rightSelectionWidth - actualScrollX)
            val shouldShow = actualScrollX <= rightSelectionWidth
            selectionOverlay.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        } else {
            // When shift is not positive, keep the original position and shrink left box
            (leftSelectionBox.layoutParams as RelativeLayout.LayoutParams).leftMargin =
                max(0, leftSelectionWidth - abs(actualScrollX))
            val shouldShow = abs(actualScrollX) <= leftSelectionWidth
            selectionOverlay.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
            
            // Update left box background based on whether we're hiding the overlay
            // Use expanded area rectangle (F.xml) when the overlay is hidden
            if (shouldShow) {
                leftSelectionBox.setBackgroundColor(leftSelectionBox.context.getColor(R.color.Z))
            } else {
                leftSelectionBox.setBackgroundResource(R.drawable.F)
            }
        }

        rootLayout.requestLayout()
    }

    /**
     * Records the start scroll and registers this class, so every later scroll moves the overlay
     * relative to this point. The editing bar switches to selection mode and its toolbar is
     * disabled.
     */
    fun setSelectionMode(selectionListener: OnTimelineChangedListener, showDialog: Boolean) {
        selecting = true
        addScrollListener(this)
        scrollXAtSelectionStart = scrollView.scrollX
        selectionOverlay.visibility = View.VISIBLE
        (selectionOverlay.layoutParams as RelativeLayout.LayoutParams).leftMargin =
            redFrameLeftMargin
        selectionOverlay.requestLayout()
        editingBar.setSelectionMode(true)
        editingBar.disableToolbar(true)
        if (showDialog) {
            showEditTimelineDialog(selectionListener)
        }
    }

    /**
     * The context must be a FragmentActivity or the cast throws. Touches inside the scroll view's
     * window rectangle are passed to the scroll view, so the timeline can still scroll while the
     * dialog is up.
     */
    fun showEditTimelineDialog(listener: OnTimelineChangedListener?) {
        editDialog = EditTimelineCustomDialog.show(
            (contextRef.get() as FragmentActivity).supportFragmentManager,
            getFrameIndicatorView(),
            EditTimelineCustomDialog.ShowMode.ShowModeSelection,
            listener,
        )
        editDialog?.setTimelineChangedListener(listener)
        // Reopening stays off until the first scroll move, where onScrollMoved turns it on.
        editDialog?.setReopenEnabled(false)
        editDialog?.setInAreaTouchListener(object : OnInAreaTouchListener {
            override fun onTouchInArea(event: MotionEvent): Boolean {
                return scrollView.onTouchEvent(event)
            }

            override fun getTouchArea(): Rect {
                val location = IntArray(2)
                scrollView.getLocationInWindow(location)

                val x = location[0]
                val y = location[1]

                return Rect(x, y, x + scrollView.width, y + scrollView.height)
            }
        })

        rootLayout.post {
            editDialog?.hideAnimated(false)
        }
    }

    /**
     * With a positive limit, the scroll view gets the limit in frames and the current frame is
     * re-sought without scroll callbacks, which clamps it. The lock layer moves only after that
     * posted scroll runs. Otherwise the lock layer is hidden.
     */
    fun setRecordingLimit(recordingLimitMs: Long) {
        this.recordingLimitMs = recordingLimitMs
        if (recordingLimitMs > 0) {
            scrollView.recordingLimitInFrame = (recordingLimitMs / 1_000f * recording.store.value.framesPerSecond).toLong()
            seekToFrame(currentFrame, true, true) {
                updateRecordingLockPosition(recordingLimitMs)
            }
        } else {
            recordingLockedLayout.visibility = View.GONE
        }
    }

    /**
     * Assigning the parameters back makes the lock layer lay out again at the new x.
     */
    private fun updateRecordingLockPosition(recordingLimitMs: Long) {
        (recordingLockedLayout.layoutParams as FrameLayout.LayoutParams)
            .apply {
                leftMargin = getRecordingLockX(recordingLimitMs)
            }
            .also { recordingLockedLayout.layoutParams = it }
        updateRecordingLockVisibility()
    }

    /**
     * Clamps to the limit, e.g. limit 300 frames and request 450 give 300. With updateView false,
     * only the frame is stored, and postRunnable never runs.
     */
    fun seekToFrame(frame: Long, noOnScrollChangeAction: Boolean, updateView: Boolean, postRunnable: Runnable?) {
        currentFrame =
            if (recordingLimitMs > 0) minOf(frame, msToFrames(recordingLimitMs).toLong())
            else frame

        if (updateView) {
            scrollView.post {
                // This reads this.currentFrame when the post runs, so a later seek made before
                // then wins; the editing bar still gets the unclamped frame argument.
                val scrollToPosition = this.currentFrame * getPixelsPerFrame()
                scrollView.scrollToPosition(scrollToPosition, noOnScrollChangeAction)

                setCurrentFrame(currentFrame)
                if (selecting) {
                    updateSelectionOverlay()
                }

                editingBar.onScrollMoved(frame)
                postRunnable?.run()
            }
        }
    }

    fun setEditingBarVisible(visible: Boolean) {
        editingBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Replaces each of the first labelsCount labels with a new TextView of the given width and the
     * same text, at the same index. Only the first keeps its left edge; layoutTimeLabels places
     * the rest later.
     */
    fun relabelTimeAxis(particleWidth: Int) {
        for (i in 0 until labelsCount) {
            val label = timeAxleViewContainer.getChildAt(i) as TextView? ?: continue
            val startX = if (i == 0) label.left else 0
            val width = particleWidth
            val endX = startX + width

            timeAxleViewContainer.removeView(label)

            val text = label.text.toString()
            val gravity = Gravity.CENTER_HORIZONTAL

            val newLabel = TextView(contextRef.get()!!).apply {
                layout(startX, 0, endX, height)
                this.gravity = gravity
                setTextSize(TypedValue.COMPLEX_UNIT_PX, contextRef.get()!!.resources.getDimensionPixelSize(R.dimen.D2).toFloat())
                setText(text)
            }
            timeAxleViewContainer.addView(newLabel, i)
        }
    }

    /**
     * Converts a length in frames to the timeline width in pixels
     */
    fun framesToPixels(recLengthInFrames: Long): Int =
        ((recLengthInFrames * getPixelsPerFrame()).toInt() + contentViewWidth / 2f + getOriginOffset()).toInt()

    /**
     * Tiles the drawable as a repeating bitmap across the lock layer, with square tiles of
     * scaleRowHeight and an alpha from an integer resource; the `!!` calls throw if either
     * conversion returns null.
     */
    fun drawRecordingLockBackground(scaleRowHeight: Int) {
        val context = contextRef.get() ?: return

        // Get drawable and convert it to a bitmap
        val drawable = AppCompatResources.getDrawable(context, R.drawable.p3)!!
        val bitmap = BitmapUtility.drawableToBitmap(drawable)!!

        // Create a BitmapDrawable with the actual bitmap
        val bitmapDrawable = BitmapDrawable(context.resources, bitmap).apply {
            // Set tile mode for X and Y axes to make the pattern repeat
            setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            setBounds(0, 0, scaleRowHeight, scaleRowHeight)
            alpha = context.resources.getInteger(R.integer.b)
        }

        recordingLockedLayout.background = bitmapDrawable
    }

    private fun showSubscriptionDialog() {
        SubscriptionDialogUtility.showSubscriptionDialog(contextRef.get() as FragmentActivity)
    }

    /**
     * Unlike togglePadding, this changes only the buttons and leaves the padding and timeline
     * width alone.
     */
    fun setLockButtonsVisible(show: Boolean) {
        lockButtonsBuilder.setLockButtonsVisible(show)
    }

    /**
     * Shows or hides the side padding together with the lock buttons
     */
    fun togglePadding(show: Boolean) {
        val newPadding = if (show) fullSidePadding else 0
        // The relayout runs only when the padding actually changes; e.g. hiding the buttons widens
        // contentViewWidth by fullSidePadding, 68 px in the init example.
        if (newPadding != sidePadding) {
            sidePadding = newPadding
            updateViewWidth(viewWidth)
            updateSelectionBoxLayout(editDialog != null)
        }
        lockButtonsBuilder.setLockButtonsVisible(show)
    }

    /**
     * Keeps listeners in the order they were added, without duplicates, and passes each callback
     * to every one of them.
     */
    class CompositeScrollListener : OnTimelineScrollListener {
        private val listeners: MutableList<OnTimelineScrollListener> = mutableListOf()

        fun addListener(listener: OnTimelineScrollListener?) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        /**
         * Returns the live list under a read-only type, so later adds and removes show through it.
         */
        fun getListeners(): List<OnTimelineScrollListener> = listeners

        fun removeListener(listener: OnTimelineScrollListener?) {
            listeners.remove(listener)
        }

        override fun onScrollStarted(recFrame: Long) {
            listeners.forEach { it.onScrollStarted(recFrame) }
        }

        override fun onScrollStopped(recFrame: Long) {
            listeners.forEach { it.onScrollStopped(recFrame) }
        }

        override fun onScrollMoved(recFrame: Long) {
            listeners.forEach { it.onScrollMoved(recFrame) }
        }
    }

    companion object {
        /**
         * Only these four rates have overlay colours; drawSpeedRateOverlays draws nothing for any
         * rate missing here.
         */
        private val rateColors = mapOf(
            TimeRate.Rate2 to R.color.b0,
            TimeRate.Rate4 to R.color.c0,
            TimeRate.Rate8 to R.color.d0,
            TimeRate.Rate16 to R.color.a0
        )
    }

}
