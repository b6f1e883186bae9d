/*
 * Shows the project's slides in an anchored popup list where the user can select, reorder, add,
 * duplicate, delete or restyle them. The dialog has two modes. View mode offers adding a slide and
 * restyling every slide. Edit mode is entered through the control button, a tap on a slide or a
 * drag, and offers duplicate and delete for the selection that the adapter holds. onViewCreated
 * sets up the adapter, drag helper, click handlers and view-model observers and then enters view
 * mode. onClick sends each button through limit checks and sub-dialogs, which report back through
 * a runnable that returns to view mode and redraws the list. Screen width decides list
 * orientation, drag direction and toolbar margins, both at creation and on every configuration
 * change.
 */
package com.evnenor.gui.slidesorter

import duplication.DuplicateSlidesStopListener
import MapValueLookup.WorkspaceManager

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnenor.backgroundpatterns.viewmodel.ChangeBackgroundPatternViewModel
import com.evnenor.backgroundpatterns.viewmodel.IChangeBackgroundPatternViewModel
import com.evnenor.backgroundpatterns.views.ChangeBackgroundPatternDialog
import com.evnenor.cloudservices.billing.SubscriptionDialogUtility
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Project
import com.evnenor.core.interfaces.IProject
import com.evnenor.draganddrop.callbacks.IOnDragAndDropCallback
import com.evnenor.draganddrop.controlers.SimpleDragAndDropController
import com.evnenor.evnenor.R
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.freemiumLimits.limitsCheckCommands.InsertSlidesCheckCommand
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.AnchorLayout
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.dialogs.SlideDuplicationMethodCustomDialog
import com.evnenor.gui.dialogs.UpdateThumbnailsDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.services.DuplicateSlidesService
import com.evnenor.templates.views.ChooseProjectTemplateDialog
import com.evnenor.tryitnow.viewmodel.ITryItNowViewModel
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.evnenor.utility.DeviceUtility
import com.evnenor.workspaces.ProjectEditingFeature
import com.evnenor.workspaces.WorkspaceType
import com.google.android.material.R as MaterialR

class SorterCustomDialog : BaseCustomDialog(), SlideSorterAdapter.OnSlideClickListener, IOnDragAndDropCallback, View.OnClickListener {
    companion object {}

    /**
     * Read once at construction. When it is null, the duplication service is never built and the
     * dialog dismisses itself without setting up its views.
     */
    private val project: IProject?
    private var slideAdapter: SlideSorterAdapter? = null
    /**
     * Stays null until onViewCreated calls enterViewMode. A null value counts as neither mode, so
     * the change_template button in updateActionButtons then depends only on the selection.
     */
    private var sorterMode: SorterMode? = null
    /**
     * Receives drag callbacks through this dialog (onDragStart) and is attached to the list
     * through an ItemTouchHelper. Its direction and whether dragging is enabled are set again by
     * updateLayoutForConfiguration and updateButtonStates.
     */
    private val dragAndDropController: SimpleDragAndDropController
    /**
     * Starts empty and is only read in this class. With an empty list, no ProjectEditingFeature is
     * treated as disabled.
     */
    private var disabledFeatures = ArrayList<ProjectEditingFeature>()
    var isRecording = false
    var isReadOnly = false
    var updateThumbnailsDialog: UpdateThumbnailsDialog? = null
    var backgroundPatternViewModel: IChangeBackgroundPatternViewModel? = null
    private var slideSorterViewModel: SlideSorterViewModel? = null
    /**
     * Integer.MIN_VALUE matches neither LinearLayoutManager orientation. The first
     * updateLayoutForConfiguration call therefore always takes one of its change branches and runs
     * updateToolbarPadding at least once.
     */
    private var layoutOrientation = Integer.MIN_VALUE
    /**
     * Null when there was no project at construction. duplicateSlides then returns without doing
     * anything.
     */
    private var duplicateSlidesService: DuplicateSlidesService? = null

    override val arrowPosition: CustomBaseDialogLayout.ArrowPosition
        get() = CustomBaseDialogLayout.ArrowPosition.BOTTOM

    override val backgroundColor: Int
        get() {
            // Resolves the theme's Material colorSurface attribute so the popup matches the
            // current theme. requireContext throws if it is read while the dialog is detached.
            val context = requireContext()
            return AppThemeUtility.resolveThemeAttr(context, MaterialR.attr.colorSurface)
        }

    override val width: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val height: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val layoutResId: Int
        get() = R.layout.slidesorter_dialog_layout

    enum class SorterMode() {
        VIEW,
        EDIT,
    }

    init {
        // The controller is built and pointed at this dialog before anything else, so drag
        // callbacks reach onDragStart as soon as the helper is attached in onViewCreated.
        dragAndDropController = SimpleDragAndDropController()
        dragAndDropController.setDragEnabled(true)
        dragAndDropController.setCallback(this)
        project = ActivityInterfaceProvider.getInstance().getProject()
        val activityServices = ActivityInterfaceProvider.getInstance().getActivityServices()
        // The service is given the main-looper Handler so that its posted work runs on the UI
        // thread. The !! throws if there is a project but no activity services.
        if (project != null) duplicateSlidesService = DuplicateSlidesService(
            project,
            activityServices!!,
            Handler(
                Looper
                    .getMainLooper()
            )
        )
        projectConfigHelper = false
    }

    override fun createAnchorLayoutParams(
        arrowPos: CustomBaseDialogLayout.ArrowPosition,
        arrowSidePos: CustomBaseDialogLayout.ArrowSidePosition,
    ): AnchorLayout.LayoutParams {
        val anchorLayoutParams = super.createAnchorLayoutParams(arrowPos, arrowSidePos)
        // Starts from the base layout params and only marks them as anchored. Arrow side and
        // position are left as the base class computed them.
        anchorLayoutParams.isAnchored = true
        return anchorLayoutParams
    }

    private fun duplicateSlides(indices: ArrayList<Int>, onFinished: Runnable, saveGallery: Boolean) {
        val service = duplicateSlidesService
        // Does nothing with no service or an empty index list, so callers may pass any selection
        // without checking it first.
        if (service == null || indices.isEmpty()) return

        val isDuplicating = service.isDuplicating
        // The shared isDuplicating flag is read and then set, so a second tap while a duplication
        // runs is ignored. The flag is not cleared here; the code that ends the duplication is
        // responsible for that.
        if (!isDuplicating.get()) {
            isDuplicating.set(true)
            val services = service.getActivityServices()
            services.cancelRecording()
            // Locks the activity to the sensor variant of its current orientation, so a rotation
            // cannot recreate it while the duplication plays. For example, a portrait device
            // becomes SENSOR_PORTRAIT and can still flip upside down.
            if (!DeviceUtility.isLandscape()) {
                ActivityInterfaceProvider.getInstance().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            } else {
                ActivityInterfaceProvider.getInstance().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            }
            // Any running recording is cancelled first. playRecording then gets a stop listener
            // that carries the indices, the saveGallery choice and onFinished, so the duplication
            // goes on from that listener.
            services.playRecording(
                DuplicateSlidesStopListener(
                    onFinished,
                    service,
                    indices,
                    saveGallery
                )
            )
        }
    }

    /**
     * Enables delete only when something is selected and the selection size differs from
     * getCurrentSlideIndex(). For example, if that value is 3, selecting 2 slides enables the
     * button and selecting 3 disables it.
     */
    private fun updateDeleteButton() {
        val selectedPositions = slideAdapter?.getSelectedSlidesIndexList()
        var enableButton = false

        selectedPositions?.let {
            if (!it.isEmpty()) {
                enableButton = true
                project?.let { proj ->
                    // The project has to keep at least one slide
                    if (it.size == proj.getCurrentSlideIndex()) {
                        enableButton = false
                    }
                }
            }
        }

        contentView.findViewById<View>(R.id.delete).setEnabled(enableButton)
    }

    /**
     * Duplicate needs at least one selected slide. change_template is always enabled in view mode,
     * where it applies to every slide, and in edit mode it needs a selection.
     */
    private fun updateActionButtons() {
        val selectedPositions = slideAdapter?.getSelectedSlidesIndexList()
        val anySelected = selectedPositions != null && !selectedPositions.isEmpty()

        contentView.findViewById<View>(R.id.duplicate).setEnabled(anySelected)
        contentView.findViewById<View>(R.id.change_template).setEnabled(sorterMode == SorterMode.VIEW || anySelected)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a project there is nothing to sort, so the dialog closes as soon as its activity
        // exists.
        if (project == null) {
            dismiss()
        }
    }

    override fun onClick(view: View) {
        // Both runnables are shared by the duplicate and delete flows. onSlidesEdited goes back to
        // view mode, which clears the selection, and then redraws the list.
        val onSlidesChanged = { refreshSlides() }
        val onSlidesEdited = Runnable {
            enterViewMode()
            onSlidesChanged()
        }
        if (view.id == R.id.add_slide) {
            // In try-it-now mode every add attempt opens the subscription dialog instead of
            // running a limit check.
            if (isTryItNowEnabled) {
                SubscriptionDialogUtility.show(requireActivity())
            } else {
                val viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(FreemiumLimitsViewModel::class.java)
                // A one-shot observer: it removes itself on its first emission, so later limit
                // updates from the shared view model do not show the template dialog again.
                viewModel.getLimitStatus().observe(getViewLifecycleOwner(), object : Observer<LimitStatus?> {
                    override fun onChanged(limitStatus: LimitStatus?) {
                        viewModel.getLimitStatus().removeObserver(this)
                        if (limitStatus != null && !limitStatus.isAllowed) {
                            ChooseProjectTemplateDialog.show(
                                getParentFragmentManager(),
                                false
                            )
                        }
                    }
                })
                // Asks the limit checker whether one more slide may be inserted. The result
                // arrives through the observer above, not as a return value.
                val checkCommand = InsertSlidesCheckCommand(viewModel.getLimits(), 1)
                viewModel.getLimitChecker().check(checkCommand, null)
            }
            // The sorter closes on every add tap, whichever branch ran.
            dismiss()
        } else {
            val selectedPositions = slideAdapter?.getSelectedSlidesIndexList()
            if (view.id == R.id.duplicate) {
                if (isTryItNowEnabled) {
                    SubscriptionDialogUtility.show(requireActivity())
                } else {
                    selectedPositions?.let { it ->
                        if (!it.isEmpty()) {
                            // Copies the selection so that later taps, which change the adapter's
                            // list, do not alter the indices handed to the duplication.
                            val selectedIndices = ArrayList<Int>(it)
                            val threadSafeViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(FreemiumLimitsViewModel::class.java)
                            threadSafeViewModel.getLimitStatus().observe(
                                getViewLifecycleOwner(),
                                object : Observer<LimitStatus?> {
                                    override fun onChanged(limitStatus: LimitStatus?) {
                                        threadSafeViewModel.getLimitStatus().removeObserver(this)
                                        // The duplication flow runs only for a non-null status
                                        // whose isAllowed is false. A null status or an allowed
                                        // one makes the observer do nothing but remove itself.
                                        if (limitStatus != null && !limitStatus.isAllowed) {
                                            var hasPlayableSlide = false
                                            // Fetches the project again and casts it to Project to
                                            // reach getInfoSlide. A provider project of another
                                            // IProject type makes the cast throw.
                                            val project = ActivityInterfaceProvider.getInstance()
                                                .getProject()
                                            for (i in selectedIndices) {
                                                if ((project as Project).getInfoSlide(i).getSlide().isPlayable()) {
                                                    hasPlayableSlide = true
                                                    break
                                                }
                                            }

                                            // If no selected slide is playable, duplication starts
                                            // at once without a gallery save. Otherwise the user
                                            // first picks a method, and that choice becomes
                                            // saveGallery.
                                            if (!hasPlayableSlide) {
                                                duplicateSlides(
                                                    selectedIndices,
                                                    onSlidesEdited,
                                                    false
                                                )
                                            } else {
                                                // Qualified with this@SorterCustomDialog because
                                                // plain this here is the anonymous Observer.
                                                val parentFragmentManager = this@SorterCustomDialog.getParentFragmentManager()
                                                val dialog = SlideDuplicationMethodCustomDialog()
                                                dialog.setStyle(
                                                    DialogFragment.STYLE_NORMAL,
                                                    R.style.DialogFullScreen
                                                )
                                                dialog.setListener { saveGallery ->
                                                    duplicateSlides(
                                                        selectedIndices,
                                                        onSlidesEdited,
                                                        saveGallery
                                                    )
                                                }
                                                dialog.show(parentFragmentManager, null)
                                            }
                                        }
                                    }
                                })
                            // The requested count equals the number of selected slides. For
                            // example, duplicating 4 slides asks the checker about 4 insertions.
                            val insertSlidesCheckCommand = InsertSlidesCheckCommand(
                                threadSafeViewModel.getLimits(), selectedIndices.size
                            )
                            threadSafeViewModel.getLimitChecker().check(insertSlidesCheckCommand, null)
                        }
                    }
                }
            } else {
                if (view.id == R.id.delete) {
                    // The delete dialog reports back through a RenderStateListener that holds this
                    // sorter and onSlidesEdited.
                    val dialog = DeleteSlideCustomDialog()
                    dialog.setListener(
                        RenderStateListener(
                            this,
                            onSlidesEdited
                        )
                    )
                    dialog.setStyle(
                        DialogFragment.STYLE_NORMAL,
                        R.style.DialogFullScreen
                    )
                    dialog.show(getParentFragmentManager(), null)
                } else if (view.id == R.id.change_template) {
                    // In view mode the pattern dialog gets every slide index and isNewSlide is
                    // true. In edit mode it gets the selected positions and isNewSlide is false.
                    val isNewSlide = sorterMode == SorterMode.VIEW
                    val indices: ArrayList<Int>
                    if (sorterMode == SorterMode.VIEW) {
                        indices = ArrayList<Int>()
                        project?.let { proj ->
                            val slideCount = proj.getSlideCount()
                            // For example, 5 slides give the indices 0, 1, 2, 3, 4.
                            for (i in 0..<slideCount) {
                                indices.add(i)
                            }
                        }
                    } else {
                        // Passes the adapter's own selection list, not a copy. The cast throws if
                        // the list is null or not an ArrayList.
                        indices = selectedPositions as ArrayList<Int>
                    }
                    ChangeBackgroundPatternDialog.Companion.show(
                        getParentFragmentManager(),
                        indices,
                        isNewSlide
                    )
                } else if (view.id == R.id.control_button) {
                    // The control button switches between the two modes. Its label, set by each
                    // enter method, shows the action that the next tap will take.
                    if (sorterMode == SorterMode.EDIT) {
                        enterViewMode()
                    } else {
                        enterEditMode()
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses resources.configuration rather than newConfig, so the layout follows the fragment's
        // current resource configuration.
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.slide_sorter_recycler_view)
        updateLayoutForConfiguration(
            recyclerView,
            resources.configuration,
            dragAndDropController
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored instance is dismissed and returns here, as no adapter, listeners or
        // observers are set up for it.
        if (savedInstanceState != null) dismiss()
        // Nothing below runs for a restored instance, which matches the dismissal above.
        if (project == null || savedInstanceState != null) return

        // Both view models come from the activity's scope, so this dialog shares them with other
        // dialogs of the same activity, such as the pattern chooser.
        backgroundPatternViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ChangeBackgroundPatternViewModel::class.java) as IChangeBackgroundPatternViewModel
        slideSorterViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SlideSorterViewModel::class.java)

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.slide_sorter_recycler_view)

        slideAdapter = SlideSorterAdapter(requireContext())
        slideAdapter?.setProject(project)
        // Passes the slide count as the selected position.
        slideAdapter!!.setSelectedPosition(project.getSlideCount())
        var i = 0
        // Marks positions 0 up to getCurrentSlideIndex() - 1 as invalidated before the first bind.
        // For example, a value of 3 adds 0, 1 and 2.
        while (i < project.getCurrentSlideIndex()) {
            slideAdapter!!.getInvalidatedPositions().add(i)
            i++
        }
        slideAdapter!!.notifyDataSetChanged()
        slideAdapter?.setDialog(this)
        recyclerView.setAdapter(slideAdapter)
        // With no item animator, the notifyItemChanged calls for thumbnail and selection updates
        // redraw at once.
        recyclerView.setItemAnimator(null)
        project.let {
            // Posted so that the scroll runs after the list has its layout manager laid out. It
            // brings position getCurrentSlideIndex() - 1 into view, 30 pixels from the start edge.
            contentView.post {
                (recyclerView.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(it.getCurrentSlideIndex() - 1, 30)
            }
        }
        val helper = ItemTouchHelper(dragAndDropController)
        helper.attachToRecyclerView(recyclerView)

        // Orientation, drag direction and margins are set here for the first time, and again in
        // onConfigurationChanged.
        updateLayoutForConfiguration(recyclerView, resources.configuration, dragAndDropController)

        contentView.findViewById<View>(R.id.add_slide).setOnClickListener(this)
        contentView.findViewById<View>(R.id.duplicate).setOnClickListener(this)
        contentView.findViewById<View>(R.id.delete).setOnClickListener(this)
        contentView.findViewById<View>(R.id.change_template).setOnClickListener(this)
        contentView.findViewById<View>(R.id.control_button).setOnClickListener(this)

        // Starts in view mode, then applies the read-only, recording and feature rules.
        // updateButtonStates can override the enabled state that enterViewMode gave
        // change_template.
        enterViewMode()
        updateButtonStates()

        TooltipCompat.setTooltip(
            contentView.findViewById<View>(R.id.add_slide),
            getString(R.string.control_bar_add_slide)
        )
        TooltipCompat.setTooltip(
            contentView.findViewById<View>(R.id.duplicate),
            getString(R.string.popup_inspectorWatch_duplicate_text)
        )
        TooltipCompat.setTooltip(
            contentView.findViewById<View>(R.id.delete),
            getString(R.string.delete)
        )
        TooltipCompat.setTooltip(
            contentView.findViewById<View>(R.id.change_template),
            getString(R.string.slide_sorter_change_background_color)
        )

        // A template change made elsewhere with a true value closes the sorter.
        backgroundPatternViewModel?.templateChangedEvent?.observe(
            getViewLifecycleOwner()
        ) { templateChanged ->
            if (templateChanged == true) {
                dismiss()
            }
        }
        backgroundPatternViewModel?.progressEvent?.observe(
            getViewLifecycleOwner()
        ) { }
        backgroundPatternViewModel?.errorEvent?.observe(
            getViewLifecycleOwner()
        ) { }
        // On each emission the whole list is redrawn first. Then each non-null index is marked
        // invalidated and its row is rebound.
        slideSorterViewModel?.slideIndices?.observe(
            getViewLifecycleOwner()
        ) { indices ->
            refreshSlides()
            indices?.let { it ->
                for (index in it) {
                    if (index != null) {
                        slideAdapter!!.getInvalidatedPositions().add(index)
                        slideAdapter!!.notifyItemChanged(index.toInt())
                    }
                }
            }
        }
        slideSorterViewModel?.thumbnailsUpdater?.let {
            it.getUpdater().addListener { }
        }
    }

    /**
     * Chooses the list orientation and drag axis from the screen width in dp. Only a real
     * orientation change updates layoutOrientation and the toolbar padding.
     */
    private fun updateLayoutForConfiguration(
        recyclerView: RecyclerView,
        config: Configuration,
        dragAndDropController: SimpleDragAndDropController,
    ) {
        val dragDirection: SimpleDragAndDropController.DragDirection
        // Narrow screens list the slides vertically
        if (config.screenWidthDp <= 533) {
            dragDirection = SimpleDragAndDropController.DragDirection.VERTICAL
            if (layoutOrientation != LinearLayoutManager.VERTICAL) {
                layoutOrientation = LinearLayoutManager.VERTICAL
                updateToolbarPadding()
            }
        } else {
            dragDirection = SimpleDragAndDropController.DragDirection.HORIZONTAL
            if (layoutOrientation != LinearLayoutManager.HORIZONTAL) {
                layoutOrientation = LinearLayoutManager.HORIZONTAL
                (contentView.findViewById<View>(R.id.title) as TextView).setText(R.string.select_slides_to_edit)
                updateToolbarPadding()
            }
        }

        // Dragging is turned off (NONE) while recording or when
        // SorterConfigurationBasedOnRecording is disabled, whatever the width-based axis is.
        dragAndDropController.setDragDirection(if (isRecording || (disabledFeatures.contains(
                ProjectEditingFeature.SorterConfigurationBasedOnRecording
            ))
        ) SimpleDragAndDropController.DragDirection.NONE else dragDirection)

        // The layout manager can be null, and then only the stored orientation and the drag
        // direction change.
        val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager?
        layoutManager?.let {
            it.setOrientation(layoutOrientation)
        }
    }

    /**
     * Reserves room for the app's slide toolbar on the side where the preferences place it. For
     * example, a margin of 8 px and an icon width of 48 px give 8 + 48 + 8 = 64 px.
     */
    private fun updateToolbarPadding() {
        val slideOptionWidth: Int
        val margins: Int
        if (WorkspaceManager.getWorkspaceType() == WorkspaceType.Simple) {
            slideOptionWidth =
                resources.getDimensionPixelSize(R.dimen.simple_slide_toolbar_icon_width)
            margins = resources.getDimensionPixelSize(R.dimen.slide_toolbar_margin)
        } else {
            slideOptionWidth = resources.getDimensionPixelSize(R.dimen.slide_toolbar_icon_width)
            margins = resources.getDimensionPixelSize(R.dimen.slide_toolbar_margin)
        }
        val toolbarPadding = margins + slideOptionWidth + margins
        // A horizontal list uses the vertical toolbar's left-or-right setting. A vertical list
        // uses the horizontal toolbar's top-or-bottom setting. The sides that are not reserved
        // receive MATCH_PARENT.
        if (layoutOrientation == LinearLayoutManager.HORIZONTAL) {
            val isToolbarOnLeft = ApplicationPreferences.getInstance().vertToolbarAlign
            setMargins(
                if (isToolbarOnLeft) toolbarPadding else ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (isToolbarOnLeft) ViewGroup.LayoutParams.MATCH_PARENT else toolbarPadding,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            val isToolbarOnTop = ApplicationPreferences.getInstance().horToolbarAlign
            setMargins(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (isToolbarOnTop) toolbarPadding else ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (isToolbarOnTop) ViewGroup.LayoutParams.MATCH_PARENT else toolbarPadding
            )
        }
    }

    /**
     * False while the fragment has no activity. Otherwise each read fetches the fragment-scoped
     * TryItNowViewModel and returns its isAvailable.
     */
    private val isTryItNowEnabled: Boolean
        get() {
            if (activity != null) {
                return (ViewModelProvider(
                    this,
                    ViewModelFactory.getInstance()
                ).get(TryItNowViewModel::class.java) as ITryItNowViewModel).isAvailable
            }
            return false
        }

    /**
     * A tap on a slide always switches to edit mode first. The position is then added to or
     * removed from the adapter's list itself, so a second tap on the same slide deselects it.
     */
    override fun toggleSlideSelection(slidePosition: Int) {
        if (sorterMode != SorterMode.EDIT) {
            enterEditMode()
        }

        slideAdapter?.let {
            val selectedPositions = it.getSelectedSlidesIndexList()
            if (!selectedPositions.contains(slidePosition)) {
                selectedPositions.add(slidePosition)
            } else {
                selectedPositions.remove(slidePosition)
            }
            it.notifyItemChanged(slidePosition)
        }

        // Both button updates run after the change, because delete and duplicate depend on the new
        // selection size.
        updateActionButtons()
        updateDeleteButton()
    }

    /**
     * A drag also switches to edit mode. The dragged row is highlighted and blocks clicks, so the
     * drag is not also read as a tap.
     */
    override fun onDragStart(draggedViewHolder: RecyclerView.ViewHolder) {
        if (sorterMode != SorterMode.EDIT) {
            enterEditMode()
        }
        if (slideAdapter != null && draggedViewHolder is SlideSorterAdapter.ViewHolder) {
            val slideVH = draggedViewHolder
            slideVH.setClickBlocked(true)
            slideVH.setHighlighted(true)
        }
    }

    /**
     * Hides add and shows duplicate and delete. The control button label becomes Done, and the
     * button states are updated for the current selection.
     */
    private fun enterEditMode() {
        sorterMode = SorterMode.EDIT
        contentView.findViewById<View>(R.id.add_slide).setVisibility(View.GONE)
        contentView.findViewById<View>(R.id.duplicate).setVisibility(View.VISIBLE)
        contentView.findViewById<View>(R.id.delete).setVisibility(View.VISIBLE)
        updateTitleVisibility()
        (contentView.findViewById<View>(R.id.control_button) as TextView).setText(R.string.general_message_done)
        updateActionButtons()
        updateDeleteButton()
    }

    private fun enterViewMode() {
        sorterMode = SorterMode.VIEW
        contentView.findViewById<View>(R.id.add_slide).setVisibility(View.VISIBLE)
        contentView.findViewById<View>(R.id.duplicate).setVisibility(View.GONE)
        contentView.findViewById<View>(R.id.delete).setVisibility(View.GONE)
        contentView.findViewById<View>(R.id.title).setVisibility(View.INVISIBLE)
        // Enabled only when the sorter is neither read-only nor recording and
        // ChangeTemplateAndAddSlide is not disabled. The selection is then cleared, so re-entering
        // edit mode starts with nothing selected.
        contentView.findViewById<View>(R.id.change_template).setEnabled(!isReadOnly && !isRecording && !disabledFeatures.contains(ProjectEditingFeature.ChangeTemplateAndAddSlide))
        (contentView.findViewById<View>(R.id.control_button) as TextView).setText(R.string.common_message_edit)
        slideAdapter?.clearSelection()
    }

    private fun refreshSlides() {
        slideAdapter?.notifyDataSetChanged()
        // After a reload in edit mode, the title is shown or hidden again for the current value of
        // getCurrentSlideIndex().
        if (sorterMode == SorterMode.EDIT) {
            updateTitleVisibility()
        }
    }

    /**
     * Read-only mode disables add, the mode toggle and restyling. Recording always disables the
     * toggle and restyling, and allows add only if SorterConfigurationBasedOnRecording and
     * SlideInsertion are both enabled. Otherwise, add and restyle follow their own feature flags,
     * and the toggle follows SorterConfigurationBasedOnRecording.
     */
    private fun updateButtonStates() {
        val rootView = contentView ?: return

        if (isReadOnly) {
            rootView.findViewById<View>(R.id.add_slide).setEnabled(false)
            rootView.findViewById<View>(R.id.control_button).setEnabled(false)
            rootView.findViewById<View>(R.id.change_template).setEnabled(false)
        } else if (isRecording) {
            if (disabledFeatures.contains(ProjectEditingFeature.SorterConfigurationBasedOnRecording)) {
                rootView.findViewById<View>(R.id.add_slide).setEnabled(false)
                rootView.findViewById<View>(R.id.control_button).setEnabled(false)
                rootView.findViewById<View>(R.id.change_template).setEnabled(false)
            } else {
                rootView.findViewById<View>(R.id.add_slide).setEnabled(
                    !disabledFeatures.contains(ProjectEditingFeature.SlideInsertion)
                )
                rootView.findViewById<View>(R.id.control_button).setEnabled(false)
                rootView.findViewById<View>(R.id.change_template).setEnabled(false)
            }
            // While recording, the pattern view model is also put into its loading state.
            backgroundPatternViewModel?.showLoading()
        } else {
            if (disabledFeatures.contains(ProjectEditingFeature.SorterConfigurationBasedOnRecording)) {
                rootView.findViewById<View>(R.id.add_slide).setEnabled(
                    !disabledFeatures.contains(ProjectEditingFeature.SlideInsertion)
                )
                rootView.findViewById<View>(R.id.control_button).setEnabled(false)
                rootView.findViewById<View>(R.id.change_template).setEnabled(
                    !disabledFeatures.contains(ProjectEditingFeature.ChangeTemplateAndAddSlide)
                )
            } else {
                rootView.findViewById<View>(R.id.add_slide).setEnabled(
                    !disabledFeatures.contains(ProjectEditingFeature.SlideInsertion)
                )
                rootView.findViewById<View>(R.id.control_button).setEnabled(true)
                rootView.findViewById<View>(R.id.change_template).setEnabled(
                    !disabledFeatures.contains(ProjectEditingFeature.ChangeTemplateAndAddSlide)
                )
            }
        }

        // Dragging depends only on SlideArrangement, not on read-only or recording state. Those
        // affect the drag direction instead.
        dragAndDropController.setDragEnabled(
            !disabledFeatures.contains(ProjectEditingFeature.SlideArrangement)
        )
    }

    private fun updateTitleVisibility() {
        // The title is visible only when getCurrentSlideIndex() is above 2, or 0 without a
        // project. For example, a value of 3 shows it and 2 hides it.
        val slideCount = project?.getCurrentSlideIndex() ?: 0
        contentView.findViewById<View>(R.id.title).setVisibility(
            if (slideCount > 2) View.VISIBLE else View.INVISIBLE
        )
    }

}
