/*
 * A timeline editing toolbar that turns icon clicks into OnTimelineChangedListener callbacks,
 * keeps each icon's enabled state in step with the track editor store, the recording's playing
 * state and a local selection mode, and pages its icons when they are wider than the bar. Nothing
 * is wired until setViewBinding supplies the binding. That call installs tooltips, click and
 * slider listeners, a width-change listener that runs layoutToolbar, and lifecycle-bound observers
 * on the track editor store. Enabled states come from two paths: updateButtonStates reads the
 * stores at once, and the per-icon setters react to store emissions. Paging keeps a window
 * leftIndex..rightIndex into toolbarViews, filled greedily against availableWidth.
 */
package com.weltaren.animationscreen.timeline.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.TimelineEditToolbarBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.google.android.material.slider.Slider
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.timeline.OnTimelineScrollListener
import com.weltaren.animationscreen.timeline.TimelineViewModel
import com.weltaren.animationscreen.timeline.interfaces.OnTimelineChangedListener
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The class is its own slider change and touch listener and its own scroll listener, so
 * setViewBinding registers this instance on the slider, and scroll callbacks switch tools off and
 * back on.
 */
class TimelineEditingBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
  Slider.OnChangeListener, Slider.OnSliderTouchListener, OnTimelineScrollListener {

  /**
   * Each of the three dependencies is fetched through the application's Hilt entry point when the
   * view is constructed, not injected later.
   */
  private val trackEditor: ITrackEditor = EntryPointAccessors.fromApplication(
      ExplainApplication.getApplication(),
      InjectionEntryPoint::class.java
  ).trackEditor
  private val recording: IRecording = EntryPointAccessors.fromApplication(
      ExplainApplication.getApplication(),
      InjectionEntryPoint::class.java
  ).recording
  private val featureAccessProvider: IFeatureAccessProvider =
      EntryPointAccessors.fromApplication(
          ExplainApplication.getApplication(),
          InjectionEntryPoint::class.java
      ).featureAccessProvider

  /**
   * Null until setViewBinding runs; every access goes through ?., so calls made earlier leave the
   * icons untouched.
   */
  private var binding: TimelineEditToolbarBinding? = null
  var viewModel: TimelineViewModel? = null
  /**
   * These are kept so that restoreWebVideoButtons can put toolIcon5 and toolIcon1 back after
   * disableToolbar has turned them off.
   */
  private var exportAsGifEnabled: Boolean = true
  private var shareWebVideoEnabled: Boolean = true
  /**
   * availableWidth is the width left for paged icons after layoutToolbar subtracts the padding
   * dimensions; usedWidth is what the current page consumes, arrow widths included.
   */
  var availableWidth: Int = 0
  var usedWidth: Int = 0
  /**
   * Inclusive bounds of the visible page within toolbarViews; leftIndex 0 hides the back arrow,
   * and rightIndex at the last index hides the forward arrow.
   */
  var leftIndex: Int = 0
  var rightIndex: Int = 0
  /**
   * When true, toolIcon3, toolIcon2, toolIcon14 and toolIcon15 may be enabled, while toolIcon4,
   * toolIcon16 and toolIcon6 may not.
   */
  private var selectionMode: Boolean = false
  /**
   * layoutToolbar fills this only when it is empty, while applyOverflowLayout refills it on every
   * call.
   */
  var toolbarViews: List<View> = ArrayList()
  var scrollView: TimelineScrollView? = null
  var graphicViewContainer: ViewGroup? = null
  var soundViewContainer: ViewGroup? = null
  private var timelineChangedListener: OnTimelineChangedListener? = null

  /**
   * The tooltips for toolIcon1 and toolIcon5 are set only with WebVideoLink on, which matches
   * setViewBinding hiding those icons otherwise.
   */
  private fun setupTooltips() {
    val resources = context.resources
    if (featureAccessProvider.isFeatureEnabled(Feature.WebVideoLink)) {
      TooltipCompat.setTooltip(binding?.toolIcon1, resources.getText(R.string.hh))
      TooltipCompat.setTooltip(binding?.toolIcon5, resources.getText(R.string.ch))
    }
    TooltipCompat.setTooltip(binding?.toolIcon13, resources.getText(R.string.ih))
    TooltipCompat.setTooltip(binding?.toolIcon3, resources.getText(R.string.E3))
    TooltipCompat.setTooltip(binding?.toolIcon4, resources.getText(R.string.ah))
    TooltipCompat.setTooltip(binding?.toolIcon2, resources.getText(R.string.bh))
    TooltipCompat.setTooltip(binding?.toolIcon16, resources.getText(R.string.lh))
    TooltipCompat.setTooltip(binding?.toolIcon14, resources.getText(R.string.jh))
    TooltipCompat.setTooltip(binding?.toolIcon15, resources.getText(R.string.kh))
    TooltipCompat.setTooltip(binding?.toolIcon6, resources.getText(R.string.dh))
    TooltipCompat.setTooltip(binding?.slider, resources.getText(R.string.mh))
    TooltipCompat.setTooltip(binding?.toolIcon7, resources.getText(R.string.X1))
    TooltipCompat.setTooltip(binding?.toolIcon8, resources.getText(R.string.eh))
    TooltipCompat.setTooltip(binding?.toolIcon11, resources.getString(R.string.fh))
    TooltipCompat.setTooltip(binding?.toolIcon12, resources.getString(R.string.gh))
  }

  /**
   * Each notify helper forwards to the listener callback shown, and does nothing while no listener
   * has been set.
   */
  private fun notifyCutRequested() {
    timelineChangedListener?.onTimelineReset()
  }

  private fun notifyShareRequested() {
    timelineChangedListener?.onRedo()
  }

  /**
   * Writes lockStateLiveData directly; with no view model from initViewModel this does nothing. It
   * runs from a click handler, so it is on the main thread as LiveData's setter requires.
   */
  private fun requestOpenPanel() {
    viewModel?.lockStateLiveData?.value = true
  }

  /**
   * Clearing after the callback recomputes every icon with selectionMode false.
   */
  private fun notifyDeleteRequested() {
    timelineChangedListener?.onAddClicked()
    clearSelection()
  }

  /**
   * The ?: return only handles a null result; a context of another type makes the cast throw. Each
   * flow is mapped to one field and passed through distinctUntilChanged, so a setter runs only
   * when that field changes. asLiveData binds the collection to the activity's lifecycle.
   */
  private fun registerStoreViewModelEvents() {
    val ctx: FragmentActivity = context as FragmentActivity? ?: return
    trackEditor.store.map { it.canDeleteToTheEnd }.distinctUntilChanged().asLiveData()
        .observe(ctx) { setDeleteEnabled(it) }
    trackEditor.store.map { it.canSplitSubtracks }.distinctUntilChanged().asLiveData()
        .observe(ctx) { setSplitEnabled(it) }
    // Both lock flags are paired in one list so that a change in either recomputes toolIcon3 and
    // toolIcon2 together; index 0 is canvas and index 1 is audio.
    trackEditor.store.map { listOf(it.isCanvasTrackLocked, it.isAudioTrackLocked) }.distinctUntilChanged()
        .asLiveData().observe(ctx) { updateTrackLockState(it) }
    // A null editorSelectedRange emits null, which the setter treats as false.
    trackEditor.store.map { it.editorSelectedRange?.canSmooth }.distinctUntilChanged().asLiveData()
        .observe(ctx) { setSmoothEnabled(it) }
    trackEditor.store.map { it.editorSelectedRange?.canSpeedUp }.distinctUntilChanged().asLiveData()
        .observe(ctx) { setSpeedUpEnabled(it) }
    trackEditor.store.map { it.canFadeInSubtracks }.distinctUntilChanged().asLiveData()
        .observe(ctx) { setFadeInEnabled(it) }
  }

  // Toolbar icons, skipping the first four and the last three children
  private fun getAllViewsList(): List<View> {
    // Checks children from index 4 up to childCount - 4, keeping ImageViews other than zf. With 20
    // children that is indices 4 to 16; with 7 or fewer the range is empty.
    val views = ArrayList<View>()
    val count: Int = childCount - 3
    for (i in 4 until count) {
      val child: View? = getChildAt(i)
      if (child is ImageView && (child.id != R.id.zf)) {
        views.add(child)
      }
    }
    return views
  }

  /**
   * The playing state is read from the recording store only when the track store emits; these
   * setters do not observe the recording store. The cast throws if that value is not an
   * IRecording.State.
   */
  private fun setDeleteEnabled(enabled: Boolean) {
    binding?.toolIcon4?.isEnabled = (enabled && !selectionMode) && !(recording.store.value as IRecording.State).isPlaying
  }

  private fun setFadeInEnabled(enabled: Boolean) {
    binding?.toolIcon6?.isEnabled = (enabled && !selectionMode) && !(recording.store.value as IRecording.State).isPlaying
  }

  private fun setSplitEnabled(enabled: Boolean) {
    binding?.toolIcon16?.isEnabled = (enabled && !selectionMode) && !(recording.store.value as IRecording.State).isPlaying
  }

  /**
   * If both tracks are locked or playback is running, both icons are disabled; otherwise they
   * follow selectionMode. For example, a locked canvas, free audio, no playback and selectionMode
   * true enables both.
   */
  private fun updateTrackLockState(emit: List<Boolean>) {
    if ((emit[0] && emit[1]) || ((recording.store.value as IRecording.State).isPlaying)) {
      binding?.toolIcon3?.isEnabled = false
      binding?.toolIcon2?.isEnabled = false
    } else {
      binding?.toolIcon3?.isEnabled = selectionMode
      binding?.toolIcon2?.isEnabled = selectionMode
    }
  }

  /**
   * A null flag counts as false, so with no selected range toolIcon14 stays disabled.
   */
  private fun setSmoothEnabled(enabled: Boolean?) {
    binding?.toolIcon14?.isEnabled =
        (selectionMode && ((enabled ?: false)) && !(recording.store.value as IRecording.State).isPlaying)
  }

  private fun setSpeedUpEnabled(enabled: Boolean?) {
    binding?.toolIcon15?.isEnabled =
        ((selectionMode && ((enabled ?: false)) && !(recording.store.value as IRecording.State).isPlaying))
  }

  /**
   * toolIcon1 and toolIcon5 get handlers only with WebVideoLink on; otherwise setViewBinding hides
   * them.
   */
  private fun bindClickListeners() {
    if (featureAccessProvider.isFeatureEnabled(Feature.WebVideoLink)) {
      binding?.toolIcon1?.setOnClickListener { notifySelectionToggled() }
      binding?.toolIcon5?.setOnClickListener { notifyRefreshRequested() }
    }
    binding?.toolIcon12?.setOnClickListener { stepBackward() }
    binding?.toolIcon11?.setOnClickListener { stepForward() }
    binding?.toolIcon13?.setOnClickListener { view -> toggleSelectionMode(view) }
    binding?.toolIcon3?.setOnClickListener { notifyCompactModeDisabled() }
    binding?.toolIcon4?.setOnClickListener { notifyCutRequested() }
    binding?.toolIcon2?.setOnClickListener { notifyEditEnabled() }
    binding?.toolIcon16?.setOnClickListener { notifyFadeRequested() }
    binding?.toolIcon14?.setOnClickListener { notifyDeleteRequested() }
    binding?.toolIcon15?.setOnClickListener { notifySpeedUpRequested() }
    binding?.toolIcon6?.setOnClickListener { notifyShareRequested() }
    binding?.toolIcon7?.setOnClickListener { requestOpenPanel() }
    binding?.toolIcon8?.setOnClickListener { notifyZoomRequested() }
  }

  /**
   * Sends the current selectionMode before clearSelection resets it to false.
   */
  fun notifySelectionToggled() {
    timelineChangedListener?.onSelectionModeChanged(selectionMode)
    clearSelection()
  }

  fun notifyCompactModeDisabled() {
    timelineChangedListener?.onCompactModeChanged(false)
    clearSelection()
  }

  fun notifyEditEnabled() {
    timelineChangedListener?.onCompactModeChanged(true)
    clearSelection()
  }

  fun notifyRefreshRequested() {
    timelineChangedListener?.onExportRequested(true)
    clearSelection()
  }

  fun notifyZoomRequested() {
    timelineChangedListener?.onTimelineHiddenChanged(true)
  }

  /**
   * Branches on the button's isSelected, which this method leaves unchanged; setSelectionMode sets
   * it. When entering selection mode, disableToolbar(false) turns the tools off but keeps the
   * slider usable.
   */
  fun toggleSelectionMode(button: View) {
    if (button.isSelected) {
      clearSelection()
      timelineChangedListener?.onSelectionModeChanged(false)
    } else {
      disableToolbar(false)
      selectionMode = true
      timelineChangedListener?.onSaveRequested(false)
    }
  }

  fun notifySpeedUpRequested() {
    binding?.toolIcon15?.let { timelineChangedListener?.onMenuRequested(it) }
  }

  fun notifyFadeRequested() {
    timelineChangedListener?.onSettingsClicked()
  }

  /**
   * Moves the page one step, recomputes the arrows from the new indices and then asks for a new
   * layout.
   */
  fun stepForward() {
    shiftVisibleRange(true)
    updateNavigationVisibility()
    requestLayout()
  }

  fun stepBackward() {
    shiftVisibleRange(false)
    updateNavigationVisibility()
    requestLayout()
  }

  /**
   * A drag is bracketed by one scaling session on the scroll view: it begins at scale 1 on touch
   * down and ends on release.
   */
  override fun onStopTrackingTouch(slider: Slider) {
    scrollView?.endScaling()
  }

  override fun onStartTrackingTouch(slider: Slider) {
    scrollView?.beginScale(1f)
  }

  /**
   * Only user drags rescale. setZoomScale sets the value programmatically, and Material's Slider
   * reports that with fromUser false. The span is value / 10 + 1, so 0 gives 1.0 and 5 gives 1.5.
   */
  override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
    if (fromUser) {
      scrollView?.handleSpanChange(value / 10f + 1f, true)
    }
  }

  /**
   * Truncates toward zero, so 2.7 is labelled 2.
   */
  private fun formatSliderLabel(value: Float): String = value.toInt().toString()

  private fun updateNavigationVisibility() {
    val visible = leftIndex != 0
    binding?.toolIcon12?.visibility = if (visible) View.VISIBLE else View.GONE
    // On small devices toolIcon13's background depends on whether the back arrow is showing.
    if (DeviceContext.isSmallDevice()) {
      binding?.toolIcon13?.setBackgroundResource(if (visible) R.drawable.q2 else R.drawable.s3)
    }
    binding?.toolIcon11?.visibility =
        if (rightIndex >= toolbarViews.size - 1) View.GONE else View.VISIBLE
  }

  /**
   * Switches to paging: core buttons and zoom controls are hidden and the first page is shown. The
   * VISIBLE set first is undone by hideToolbarViews, and updateNavigationVisibility settles the
   * arrow at the end.
   */
  fun resetToolbar() {
    binding?.toolIcon11?.visibility = View.VISIBLE
    setCoreButtonsVisible(false)
    setZoomControlsVisible(false)
    hideToolbarViews()
    showFromIndex(0)
    updateNavigationVisibility()
  }

  fun layoutToolbar(maxWidth: Int) {
    if (toolbarViews.isEmpty()) {
      toolbarViews = getAllViewsList()
    }
    val dimenG1 = resources.getDimensionPixelSize(R.dimen.G1)
    val dimenC1 = context.resources.getDimensionPixelSize(R.dimen.C1)
    // Subtracts G1 three times and C1 once; for example, maxWidth 1000, G1 20 and C1 100 give 840.
    this.availableWidth = maxWidth - dimenG1 - dimenG1 * 2 - dimenC1
    var totalWidth = 0
    // Views not yet measured report width 0, so an early pass can find that everything fits.
    for (view in toolbarViews) {
      totalWidth += view.width
    }
    // Icons that overflow are paged; otherwise all of them are shown, and any room left decides
    // the core buttons and zoom group.
    if (totalWidth > this.availableWidth) {
      resetToolbar()
    } else {
      applyOverflowLayout(totalWidth)
    }
    postInvalidate()
  }

  /**
   * Besides resetting the icons, this tells the listener onTimelineHiddenChanged(false).
   */
  fun clearSelection() {
    selectionMode = false
    updateButtonStates()
    timelineChangedListener?.onTimelineHiddenChanged(false)
  }

  /**
   * By default the slider is disabled too. The arrows (toolIcon11, toolIcon12) and toolIcon7 and
   * toolIcon8 are never changed here.
   */
  fun disableToolbar(disableZoom: Boolean = true) {
    binding?.toolIcon1?.isEnabled = false
    binding?.toolIcon5?.isEnabled = false
    binding?.toolIcon13?.isEnabled = false
    binding?.toolIcon3?.isEnabled = false
    binding?.toolIcon4?.isEnabled = false
    binding?.toolIcon2?.isEnabled = false
    binding?.toolIcon16?.isEnabled = false
    binding?.toolIcon14?.isEnabled = false
    binding?.toolIcon15?.isEnabled = false
    binding?.toolIcon6?.isEnabled = false
    if (disableZoom) {
      binding?.slider?.isEnabled = false
    }
  }

  fun restoreWebVideoButtons() {
    binding?.toolIcon1?.isEnabled = shareWebVideoEnabled
    binding?.toolIcon5?.isEnabled = exportAsGifEnabled
  }

  /**
   * During playback this does nothing, leaving whatever disableToolbar or the setters last
   * applied.
   */
  fun updateButtonStates() {
    if ((recording.store.value as IRecording.State).isPlaying.not()) {
      restoreWebVideoButtons()
      binding?.toolIcon13?.isEnabled = true
      // True only when both tracks are locked.
      val trackLockState =
        trackEditor.store.value.isCanvasTrackLocked && trackEditor.store.value.isAudioTrackLocked
      binding?.toolIcon3?.isEnabled = selectionMode && !trackLockState
      binding?.toolIcon2?.isEnabled = selectionMode && !trackLockState
      binding?.slider?.isEnabled = true
      binding?.toolIcon4?.isEnabled = trackEditor.store.value.canDeleteToTheEnd && !selectionMode && !trackLockState
      binding?.toolIcon16?.isEnabled =
        trackEditor.store.value.canSplitSubtracks && !selectionMode && !trackLockState
      // Unlike the other tools, toolIcon14 and toolIcon15 ignore the lock state.
      binding?.toolIcon14?.isEnabled = selectionMode &&
        trackEditor.store.value.editorSelectedRange?.canSmooth == true
      binding?.toolIcon15?.isEnabled = selectionMode &&
        trackEditor.store.value.editorSelectedRange?.canSpeedUp == true
      // Equivalent to canFadeInSubtracks, not selectionMode, and not both tracks locked.
      binding?.toolIcon6?.isEnabled =
        !(trackEditor.store.value.canFadeInSubtracks.not() || selectionMode || (trackEditor.store.value.isCanvasTrackLocked && trackEditor.store.value.isAudioTrackLocked))
    }
  }

  /**
   * Forward starts a page just past rightIndex, capped at the last index; backward fills leftward
   * from just before leftIndex, floored at 0. An empty list returns before anything is hidden.
   */
  fun shiftVisibleRange(forward: Boolean) {
    if (toolbarViews.isEmpty()) {
      return
    }
    hideToolbarViews()
    if (forward) {
      showFromIndex((rightIndex + 1).coerceAtMost(toolbarViews.size - 1))
    } else {
      showBackFromIndex((leftIndex - 1).coerceAtLeast(0))
    }
  }

  /**
   * Hides the arrows and slider along with every paged icon; callers then reveal the page they
   * want.
   */
  fun hideToolbarViews() {
    binding?.toolIcon12?.visibility = View.GONE
    binding?.toolIcon11?.visibility = View.GONE
    binding?.slider?.visibility = View.GONE
    for (view in toolbarViews) {
      view.visibility = View.GONE
    }
  }

  /**
   * onScrollStarted disables everything including the slider; each move restores the states
   * through updateButtonStates, which does nothing during playback.
   */
  override fun onScrollMoved(recFrame: Long) {
    updateButtonStates()
  }

  override fun onScrollStarted(recFrame: Long) {
    disableToolbar()
  }

  override fun onScrollStopped(recFrame: Long) {}

  /**
   * Creates the activity-scoped view model once; later calls keep the first one, even when given
   * another activity.
   */
  fun initViewModel(activity: FragmentActivity) {
    if (viewModel == null) {
      viewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()).get(
          TimelineViewModel::class.java
      )
    }
  }

  /**
   * Reloads toolbarViews, shows them all from index 0, then checks whether the core buttons and
   * zoom group also fit.
   */
  fun applyOverflowLayout(maxTakenSpace: Int) {
    toolbarViews = getAllViewsList()
    hideToolbarViews()
    showFromIndex(0)
    layoutOverflowMenu(maxTakenSpace)
    updateNavigationVisibility()
  }

  fun setCoreButtonsVisible(visible: Boolean) {
    val visibility = if (visible) View.VISIBLE else View.GONE
    findViewById<View>(R.id.i9).visibility = visibility
    findViewById<View>(R.id.cb).visibility = visibility
  }

  /**
   * Fills rightward greedily. usedWidth starts at the back arrow's width for index 0 and at both
   * arrows' widths otherwise. With arrow 48, availableWidth 300 and views 100 wide, views 0 and 1
   * fit (248), and view 2 would make 348, so rightIndex ends at 1.
   */
  fun showFromIndex(index: Int) {
    rightIndex = index
    leftIndex = index
    usedWidth = if (index == 0) {
      binding?.toolIcon12?.width ?: 0
    } else {
      (binding?.toolIcon12?.width ?: 0) + (binding?.toolIcon11?.width ?: 0)
    }
    val total: Int = toolbarViews.size
    for (i in index until total) {
      val view = toolbarViews[i]
      if (usedWidth + view.width > availableWidth) {
        break
      }
      usedWidth += view.width
      view.visibility = View.VISIBLE
      rightIndex = i
    }
  }

  /**
   * Fills leftward from index, reserving arrow width by the leftIndex of the page being left
   * rather than the new one. If the view at index does not fit, leftIndex keeps its old value.
   */
  fun showBackFromIndex(index: Int) {
    usedWidth = if (leftIndex == 0) {
      binding?.toolIcon12?.width ?: 0
    } else {
      (binding?.toolIcon12?.width ?: 0) + (binding?.toolIcon11?.width ?: 0)
    }
    rightIndex = index
    for (i in index downTo 0) {
      val view = toolbarViews[i]
      if (usedWidth + view.width > availableWidth) {
        break
      }
      usedWidth += view.width
      view.visibility = View.VISIBLE
      leftIndex = i
    }
  }

  /**
   * For example, availableWidth 840, takenSpace 600 and cb 100 give 700, so the core buttons show;
   * a zoom group 344 wide makes 1044 and stays hidden. The zoom check adds to menuWidth even when
   * the core buttons end up hidden.
   */
  fun layoutOverflowMenu(takenSpace: Int) {
    val menuWidth = takenSpace + findViewById<View>(R.id.cb).width
    val fitsMenu = menuWidth <= availableWidth
    setCoreButtonsVisible(fitsMenu)
    val zoomWidth = findViewById<View>(R.id.vw).width
      val excludedIconWidth = findViewById<View>(R.id.zf).width
      val trackHeaderWidth = findViewById<View>(R.id.qf).width
      val zoomGroupWidth = zoomWidth + excludedIconWidth + trackHeaderWidth + (binding?.slider?.width ?: 0)
    setZoomControlsVisible(menuWidth + zoomGroupWidth <= availableWidth)
  }

  fun setZoomControlsVisible(visible: Boolean) {
    val visibility = if (visible) View.VISIBLE else View.GONE
    findViewById<View>(R.id.vw).visibility = visibility
    findViewById<View>(R.id.zf).visibility = visibility
    findViewById<View>(R.id.qf).visibility = visibility
    binding?.slider?.visibility = visibility
  }

  /**
   * The flag outlives disableToolbar so that restoreWebVideoButtons can reapply it; alpha 0.5 dims
   * the icon while it is disabled.
   */
  fun setExportAsGifButtonEnabled(enabled: Boolean) {
    exportAsGifEnabled = enabled
    binding?.toolIcon5?.isEnabled = enabled
    binding?.toolIcon5?.alpha = if (enabled) 1f else 0.5f
  }

  /**
   * Also marks toolIcon13 as selected, which is what toggleSelectionMode branches on next time.
   */
  fun setSelectionMode(selected: Boolean) {
    selectionMode = selected
    binding?.toolIcon13?.isSelected = selected
  }

  fun setShareWebVideoEnabled(enabled: Boolean) {
    shareWebVideoEnabled = enabled
    binding?.toolIcon1?.isEnabled = enabled
    binding?.toolIcon1?.alpha = if (enabled) 1f else 0.5f
  }

  fun setTimelineChangedListener(listener: OnTimelineChangedListener) {
    timelineChangedListener = listener
  }

  /**
   * Everything below depends on binding being set first. updateButtonStates sets the initial
   * states from the current store values before the observers start.
   */
  fun setViewBinding(timelineEditToolBinding: TimelineEditToolbarBinding) {
    binding = timelineEditToolBinding
    if (!featureAccessProvider.isFeatureEnabled(Feature.WebVideoLink)) {
      binding?.toolIcon1?.visibility = View.GONE
      binding?.toolIcon5?.visibility = View.GONE
      binding?.trackView?.visibility = View.GONE
      binding?.toolIcon13?.setBackgroundResource(R.drawable.s3)
      binding?.toolIcon12?.setBackgroundResource(R.drawable.s3)
    }
    setupTooltips()
    bindClickListeners()
    binding?.slider?.addOnChangeListener(this)
    binding?.slider?.addOnSliderTouchListener(this)
    binding?.slider?.setLabelFormatter { value: Float -> formatSliderLabel(value) }
    // toolIcon1 and toolIcon8 take mirrored backgrounds, swapped between left-to-right and
    // right-to-left layouts.
    binding?.toolIcon1?.setBackgroundResource(
        if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) R.drawable.s3 else R.drawable.t3
    )
    binding?.toolIcon8?.setBackgroundResource(
        if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) R.drawable.t3 else R.drawable.s3
    )
    updateButtonStates()
    // layoutToolbar reruns only when the width changes, so relayouts caused by its own visibility
    // changes do not repeat the pass.
    addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
      val width = right - left
      if (width != (oldRight - oldLeft)) {
        layoutToolbar(width)
      }
    }
    registerStoreViewModelEvents()
  }

  /**
   * Moves the slider without rescaling the scroll view, since onValueChange ignores changes that
   * do not come from the user.
   */
  fun setZoomScale(progress: Int) {
    binding?.slider?.value = progress.toFloat()
  }
}
