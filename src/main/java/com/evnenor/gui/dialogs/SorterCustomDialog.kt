/*
 * A bottom-anchored dialog lists the current presentation's slides as thumbnails and lets the user
 * add, duplicate, delete and reorder them, and change the background pattern. The constructor
 * takes the presentation from a shared poster and builds a duplicator. onViewCreated fills the
 * adapter with one index per slide, attaches a drag helper, wires the buttons and subscribes
 * observers to an activity-scoped view model. The dialog switches between a view mode and an edit
 * mode in which slides can be selected. Button states follow from isBusy, recordingMode and the
 * configurations list, which must be assigned before the view is created because enterViewMode
 * reads it there.
 */
package com.evnenor.gui.dialogs

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.backgroundpatterns.views.ChangeBackgroundPatternDialog
import com.evnenor.evnenor.R
import com.evnenor.gui.views.CustomBaseDialogLayout
import cg.ViewUtils
import ct.RestrictionDialogs
import com.evnenor.gui.ViewModels.ViewModelFactory
import n6.LayoutRunnable
import n8.DeleteSlideListener
import com.evnenor.workspaces.ProjectEditingFeature as SorterConfiguration
import ng.ToolbarStyle
import o7.SlideThumbnailSource
import o8.SlidesAdapter
import p6.UiThreadPoster
import p6.ViewTaskRunnable
import pb.SlideDuplicator
import pb.SlideDuplicatorImpl
import pb.SlideLoader
import q6.Presentation
import r6.PreferencesManager
import r1.RefreshAction
import b1.DismissAction
import t7.SorterCallback
import u7.DragCallback
import uf.RestrictionViewModel
import v8.AddSlideObserver
import v8.DuplicateObserver
import v8.SorterModeObserver
import c8.SlideEditorViewModel
import y4.SorterHostViewModel
import y4.SorterViewModel
import z4.SelectionObserver
import x3.ConfigObserver
import g5.ButtonObserver

class SorterCustomDialog : BaseCustomDialog(), View.OnClickListener, SorterCallback, SlidesAdapter.Callback {

    /**
     * VIEW shows the add button and no selection tools; EDIT shows duplicate and delete and lets
     * the user select slides.
     */
    enum class SorterMode { VIEW, EDIT }

    companion object {
        const val DEFAULT_SPAN = 0
    }

    /**
     * Stays null when setup in init failed; onViewCreated then skips all setup and
     * onActivityCreated dismisses the dialog.
     */
    var presentation: Presentation? = null
    lateinit var slidesAdapter: SlidesAdapter
    /**
     * Null until enterViewMode runs at the end of view setup; onClick treats null like VIEW and
     * switches to EDIT.
     */
    var sorterMode: SorterMode? = null
    var recordingMode = false
    /**
     * Each entry present in this list disables a matching control: SlideInsertion the add button,
     * ChangeTemplateAndAddSlide the template button, and SlideArrangement dragging.
     */
    lateinit var configurations: List<SorterConfiguration>
    var isBusy = false
    lateinit var dragCallback: DragCallback
    /**
     * Starts at Int.MIN_VALUE, which matches neither orientation, so the first
     * updateLayoutForConfiguration call always counts as a change and sets the toolbar margins.
     */
    var orientation = Int.MIN_VALUE
    lateinit var viewModel: SorterViewModel
    var updateThumbnailsDialog: UpdateThumbnailsDialog? = null
    lateinit var slideDuplicator: SlideDuplicator

    init {
        // If presentation() returns null, the !! throws, the catch below handles it, and
        // isDialogCancelable is left unchanged.
        try {
            dragCallback = DragCallback(this)
            presentation = UiThreadPoster.instance().presentation()

            val slideStore = UiThreadPoster.instance().slideStore()
            slideDuplicator = SlideDuplicatorImpl(presentation!!, SlideThumbnailSource(), slideStore, Handler(Looper.getMainLooper()))

            isDialogCancelable = false
        } catch (e: Exception) {
            presentation = null
        }
    }

    override fun getBackgroundColor(): Int {
        return requireContext().getColor(R.color.slide_popup_background_color)
    }

    override fun getStrokeColor(): Int {
        return requireContext().getColor(R.color.custom_dialog_default_stroke)
    }

    override fun getLayoutRes(): Int {
        return R.layout.slidesorter_dialog_layout
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutGravity(): CustomBaseDialogLayout.Gravity {
        return CustomBaseDialogLayout.Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (presentation == null) {
            return
        }

        // A dialog recreated from saved state is dismissed instead of rebuilt.
        if (savedInstanceState != null) {
            dismiss()
            return
        }

        // The instance is scoped to the activity, so the host shares the same SorterHostViewModel
        // through this SorterViewModel-typed field.
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SorterHostViewModel::class.java)

        contentLayout.findViewById<RecyclerView>(R.id.slide_sorter_recycler_view).run {
            slidesAdapter = SlidesAdapter(requireContext()).apply {
                presentation = this@SorterCustomDialog.presentation!!
                currentSlideIndex = this@SorterCustomDialog.presentation!!.currentSlideIndex
                // The adapter starts with the identity order; for example, 3 slides give indexes
                // [0, 1, 2].
                for (i in 0 until this@SorterCustomDialog.presentation!!.slideCount) {
                    indexes.add(i)
                }
                notifyDataSetChanged()
                listener = this@SorterCustomDialog
            }
            adapter = slidesAdapter
            // With no item animator, notifyItemChanged after a selection toggle redraws the row in
            // place.
            itemAnimator = null

            // Posted, so it runs after the content layout has been laid out.
            contentLayout.post(LayoutRunnable(this@SorterCustomDialog, this, 4))

            ItemTouchHelper(dragCallback).attachToRecyclerView(this)

            // Sets the list orientation and drag direction for the current screen width before the
            // first display.
            updateLayoutForConfiguration(this, this@SorterCustomDialog.resources.configuration, dragCallback)
        }

        contentLayout.findViewById<View>(R.id.add_slide).setOnClickListener(this)
        contentLayout.findViewById<View>(R.id.duplicate).setOnClickListener(this)
        contentLayout.findViewById<View>(R.id.delete).setOnClickListener(this)
        contentLayout.findViewById<View>(R.id.change_template).setOnClickListener(this)
        contentLayout.findViewById<View>(R.id.control_button).setOnClickListener(this)

        // enterViewMode enables change_template from its own rules, and updateButtonStates then
        // applies the busy, recording and configuration rules on top.
        enterViewMode()
        updateButtonStates()

        ViewUtils.setTooltip(
            contentLayout.findViewById(R.id.add_slide), getString(R.string.control_bar_add_slide))

        ViewUtils.setTooltip(
            contentLayout.findViewById(R.id.duplicate), getString(R.string.popup_inspectorWatch_duplicate_text))

        ViewUtils.setTooltip(
            contentLayout.findViewById(R.id.delete), getString(R.string.delete))

        ViewUtils.setTooltip(
            contentLayout.findViewById(R.id.change_template), getString(R.string.slide_sorter_change_background_color))

        // The index is taken before the asynchronous load, so the callback acts on the slide that
        // was current when the load was requested.
        val index = presentation!!.currentSlideIndex
        val slide = presentation!!.currentSlide
        if (slide != null) {
            SlideLoader().load(listOf(slide.uniqueID), object : SlideLoader.Callback {
                override fun onSuccess() {
                    // The dialog may be gone by the time loading finishes, and requireActivity
                    // would throw if it is no longer added.
                    if (isAdded) {
                        requireActivity().runOnUiThread(ViewTaskRunnable(this, index, 4))
                    }
                }

                // On failure the thumbnail is left as it is.
                override fun onFailure(code: Int) {
                    // No-op
                }
            })
        }

        viewModel.modeUpdates().observe(viewLifecycleOwner, SorterModeObserver(this, 2))
        viewModel.selectionUpdates().observe(viewLifecycleOwner, SelectionObserver(this, 4))
        viewModel.configUpdates().observe(viewLifecycleOwner, ConfigObserver(this, 5))
        viewModel.buttonUpdates().observe(viewLifecycleOwner, ButtonObserver(this, 2))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This covers the path where init failed: onViewCreated returned early, so the dialog is
        // closed here.
        if (presentation == null) {
            dismiss()
        }
    }
    override fun onClick(v: View) {
        // Both actions are built on every click; the refresh action wraps the dismiss action and
        // is handed to the duplicate and delete flows.
        val dismissAction = DismissAction(this, 7)
        val onRefreshAction = RefreshAction(this, dismissAction, 4)

        when(v.id) {
            R.id.add_slide -> {
                // A true result means the user is restricted, so the restriction dialog is shown
                // instead of an operation being started.
                if(checkDuplicationAllowed()) {
                    RestrictionDialogs.show(parentFragmentManager)
                } else {
                    ViewModelProvider(this, ViewModelFactory.getInstance()).get(SlideEditorViewModel::class.java).let {
                        it.result.observe(this, AddSlideObserver(this, it))
                        it.startOperation(1)
                    }
                }
                // The sorter closes in both branches, whether the add was started or the
                // restriction dialog was shown.
                dismiss()
            }
            R.id.duplicate -> {
                if(checkDuplicationAllowed()) {
                    RestrictionDialogs.show(parentFragmentManager)
                } else {
                    // Nothing happens when no slide is selected; the ArrayList copy keeps the
                    // pending duplication independent of later selection changes.
                    if (slidesAdapter.selectedIndexes.isNotEmpty()) {
                        val selectedIndexes = ArrayList(slidesAdapter.selectedIndexes)

                        ViewModelProvider(this, ViewModelFactory.getInstance()).get(SlideEditorViewModel::class.java).let {
                            it.result.observe(this, DuplicateObserver(this, it, onRefreshAction, selectedIndexes))
                            // startOperation receives the number of slides to create: one when
                            // adding, the selection size when duplicating.
                            it.startOperation(selectedIndexes.size)
                        }
                    }
                }
            }
            R.id.delete -> {
                DeleteSlideCustomDialog().apply {
                    listener = DeleteSlideListener(this@SorterCustomDialog, onRefreshAction)
                    setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen)
                }.show(parentFragmentManager, null)
            }
            R.id.change_template -> {
                ChangeBackgroundPatternDialog().apply {
                    setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen)
                }.show(parentFragmentManager, null)
            }
            R.id.control_button -> {
                if (sorterMode == SorterMode.EDIT) {
                    enterViewMode()
                } else {
                    enterEditMode()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        dragCallback.let {
            // Reads resources.configuration rather than newConfig to pick the orientation.
            updateLayoutForConfiguration(contentLayout.findViewById(R.id.slide_sorter_recycler_view), resources.configuration, it)
        }
    }

    override fun provideAnchorParams(gravity: CustomBaseDialogLayout.Gravity, config: CustomBaseDialogLayout.Config): AnchorLayout.Params {
        // The anchor is stretched to the full width.
        return super.provideAnchorParams(gravity, config).apply { fullWidth = true }
    }

    /**
     * Tapping a slide in VIEW mode first switches to EDIT. The index is then added to or removed
     * from the selection, and only that row is redrawn.
     */
    fun toggleSlideSelection(index: Int) {
        if (sorterMode != SorterMode.EDIT) {
            enterEditMode()
        }

        val adapter = slidesAdapter
        if (adapter.selectedIndexes.contains(index)) {
            adapter.selectedIndexes.remove(index)
        } else {
            adapter.selectedIndexes.add(index)
        }

        adapter.notifyItemChanged(index)
        updateActionButtons()
        updateDeleteButton()
    }

    fun duplicateSlides(indices: ArrayList<Int>, updateAction: Runnable, addToSlidesEnd: Boolean) {
        (slideDuplicator as SlideDuplicatorImpl).duplicateSlides(indices, updateAction, addToSlidesEnd)
    }

    // Returns true when the current user is restricted from adding or duplicating slides.
    fun checkDuplicationAllowed(): Boolean {
        // Without an attached activity the user counts as unrestricted.
        val activity = activity ?: return false
        return ViewModelProvider(activity, ViewModelFactory.getInstance()).get(RestrictionViewModel::class.java).isRestricted()
    }

    fun enterViewMode() {
        sorterMode = SorterMode.VIEW

        contentLayout.findViewById<View>(R.id.add_slide).visibility = View.VISIBLE
        contentLayout.findViewById<View>(R.id.duplicate).visibility = View.GONE
        contentLayout.findViewById<View>(R.id.delete).visibility = View.GONE
        contentLayout.findViewById<View>(R.id.title).visibility = View.INVISIBLE
        // Enabled only when not busy, not recording and ChangeTemplateAndAddSlide is absent.
        contentLayout.findViewById<View>(R.id.change_template).setEnabled(!isBusy && !recordingMode && !configurations.contains(SorterConfiguration.ChangeTemplateAndAddSlide))

        contentLayout.findViewById<TextView>(R.id.control_button).setText(R.string.common_message_edit)

        // Leaving edit mode drops the selection, and the full refresh removes every selection
        // highlight.
        slidesAdapter.selectedIndexes.clear()
        slidesAdapter.notifyDataSetChanged()
    }

    fun enterEditMode() {
        sorterMode = SorterMode.EDIT

        contentLayout.findViewById<View>(R.id.add_slide).visibility = View.GONE
        contentLayout.findViewById<View>(R.id.duplicate).visibility = View.VISIBLE
        contentLayout.findViewById<View>(R.id.delete).visibility = View.VISIBLE

        // The title stays hidden with a single slide; in VIEW mode it is INVISIBLE rather than
        // GONE, so its space is kept.
        if (presentation!!.slideCount > 1) {
            contentLayout.findViewById<View>(R.id.title).visibility = View.VISIBLE
        }

        contentLayout.findViewById<TextView>(R.id.control_button).setText(R.string.general_message_done)

        updateActionButtons()
        updateDeleteButton()
    }

    fun updateButtonStates() {
        // Returns early when called before the content layout exists.
        val view = contentLayout ?: return

        // The first matching case wins: busy, then recording, then the recording-based
        // configuration, then the default. For example, when recording without
        // SorterConfigurationBasedOnRecording and without SlideInsertion, add stays enabled while
        // control and template are disabled.
        when {
            isBusy -> {
                view.findViewById<View>(R.id.add_slide).isEnabled = false
                view.findViewById<View>(R.id.control_button).isEnabled = false
                view.findViewById<View>(R.id.change_template).isEnabled = false
            }
            recordingMode -> {
                if (configurations.contains(SorterConfiguration.SorterConfigurationBasedOnRecording)) {
                    view.findViewById<View>(R.id.add_slide).isEnabled = false
                    view.findViewById<View>(R.id.control_button).isEnabled = false
                    view.findViewById<View>(R.id.change_template).isEnabled = false
                } else {
                    view.findViewById<View>(R.id.add_slide).isEnabled = !configurations.contains(SorterConfiguration.SlideInsertion)
                    view.findViewById<View>(R.id.control_button).isEnabled = false
                    view.findViewById<View>(R.id.change_template).isEnabled = false
                }
                // Only the recording case asks the view model to refresh its buttons.
                viewModel.refreshButtons()
            }
            configurations.contains(SorterConfiguration.SorterConfigurationBasedOnRecording) -> {
                view.findViewById<View>(R.id.add_slide).isEnabled = !configurations.contains(SorterConfiguration.SlideInsertion)
                view.findViewById<View>(R.id.control_button).isEnabled = false
                view.findViewById<View>(R.id.change_template).isEnabled = !configurations.contains(SorterConfiguration.ChangeTemplateAndAddSlide)
            }
            else -> {
                view.findViewById<View>(R.id.add_slide).isEnabled = !configurations.contains(SorterConfiguration.SlideInsertion)
                view.findViewById<View>(R.id.control_button).isEnabled = true
                view.findViewById<View>(R.id.change_template).isEnabled = !configurations.contains(SorterConfiguration.ChangeTemplateAndAddSlide)
            }
        }

        // Applied after every branch, so the SlideArrangement entry turns off dragging whatever
        // the busy or recording state.
        dragCallback.dragEnabled = !configurations.contains(SorterConfiguration.SlideArrangement)
    }

    fun updateActionButtons() {
        val enabled = slidesAdapter.selectedIndexes.isNotEmpty()
        contentLayout.findViewById<View>(R.id.duplicate).isEnabled = enabled
        // In VIEW mode the template button is enabled here even with no selection; in EDIT mode it
        // needs at least one selected slide. This overrides the value set by updateButtonStates.
        contentLayout.findViewById<View>(R.id.change_template).isEnabled = sorterMode == SorterMode.VIEW || enabled
    }

    fun updateDeleteButton() {
        val enabled: Boolean = slidesAdapter.selectedIndexes.isNotEmpty() &&
                slidesAdapter.selectedIndexes.size != presentation!!.slideCount
        contentLayout.findViewById<View>(R.id.delete).isEnabled = enabled
    }

    fun updateToolbarMargins() {
        val slideToolbarIconWidth: Int
        val slideToolbarMargin: Int
        // Both branches use the same margin; only the icon width depends on the toolbar style.
        if (PreferencesManager.instance().toolbarStyle() == ToolbarStyle.Simple) {
            slideToolbarIconWidth = resources.getDimensionPixelSize(R.dimen.simple_slide_toolbar_icon_width)
            slideToolbarMargin = resources.getDimensionPixelSize(R.dimen.slide_toolbar_margin)
        } else {
            slideToolbarIconWidth = resources.getDimensionPixelSize(R.dimen.slide_toolbar_icon_width)
            slideToolbarMargin = resources.getDimensionPixelSize(R.dimen.slide_toolbar_margin)
        }

        // The offset goes on the side where the toolbar sits. With an icon width of 48 and a
        // margin of 8, that side gets 48 + 2×8 = 64 and the other sides get -1.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            val onLeft = PreferencesManager.instance().isToolbarOnLeft()
            setAnchorMargins(
                if (onLeft) slideToolbarIconWidth + 2 * slideToolbarMargin else -1,
                -1,
                if (onLeft) -1 else slideToolbarIconWidth + 2 * slideToolbarMargin,
                -1)
        } else {
            // In the vertical layout only the second position gets the offset, and only when the
            // toolbar is on the right.
            setAnchorMargins(
                -1,
                if (PreferencesManager.instance().isToolbarOnRight()) slideToolbarIconWidth + 2 * slideToolbarMargin else -1,
                -1,
                -1
            )
        }
    }

    fun updateLayoutForConfiguration(recyclerView: RecyclerView, configuration: Configuration, callback: DragCallback) {
        val newOrientation: Int
        val direction: DragCallback.Direction

        // Widths up to 533dp give a vertical list; for example, 400dp is vertical and 600dp is
        // horizontal.
        if (configuration.screenWidthDp <= 533) {
            direction = DragCallback.Direction.VERTICAL
            newOrientation = LinearLayoutManager.VERTICAL

            // Margins are recalculated only when the orientation actually changes.
            if (orientation != newOrientation) {
                orientation = newOrientation

                updateToolbarMargins()
            }
        } else {
            direction = DragCallback.Direction.HORIZONTAL
            newOrientation = LinearLayoutManager.HORIZONTAL

            if (orientation != newOrientation) {
                orientation = newOrientation

                // The title text is set only on a switch to horizontal.
                contentLayout.findViewById<TextView>(R.id.title).setText(R.string.select_slides_to_edit)

                updateToolbarMargins()
            }
        }

        // Dragging is turned off while recording or when the recording-based configuration is
        // present; otherwise it follows the list orientation.
        if (recordingMode || configurations.contains(SorterConfiguration.SorterConfigurationBasedOnRecording)) {
            callback.direction = DragCallback.Direction.NONE
        } else {
            callback.direction = direction
        }

        (recyclerView.layoutManager as LinearLayoutManager).setOrientation(orientation)
    }
}
